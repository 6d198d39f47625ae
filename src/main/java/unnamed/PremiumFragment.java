package unnamed;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * Target of ClickHandler kind 11 (its toolbar back), which no present code creates or opens:
 * unreachable, and nothing is known of its screen, so it has only the activity's view model that
 * the back click uses.
 */
public final class PremiumFragment extends BaseFragment {
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(RefreshViewModel.class), new ViewModelProducer(this, 0), new ViewModelProducer(this, 1));
}
