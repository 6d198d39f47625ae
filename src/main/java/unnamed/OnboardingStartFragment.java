/*
 * Onboarding start screen that gets its presenter lazily and hooks up the start button. It fades
 * in the app icon, the first title, the second title and the button as a chain of 1.5-second alpha
 * animations. The animations are built in reverse order because each listener must receive the
 * animation that follows it. Only the icon animation is started directly.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;

import com.sylevel.vmfit.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class OnboardingStartFragment extends BaseFragment {

    public final Lazy viewModel;


    public OnboardingStartFragment() {
        super(R.layout.fragment_onboarding_start);
        // The presenter is not created here; the lazy delegate builds it from the two
        // ViewModelProducer instances, told apart by 0 and 1, when viewModel is first read.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OnboardingPresenter.class), new ViewModelProducer(this, 0), new ViewModelProducer(this, 1));
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        // getClass() makes a null view fail at once with NullPointerException, before any lookup
        // runs.
        view.getClass();
        super.onViewCreated(view, bundle);
        final Button similar_button = (Button)view.findViewById(R.id.buttonGetStarted);
        similar_button.setOnClickListener(new ClickHandler(15, this));
        final ImageView appIconImageView = (ImageView)view.findViewById(R.id.imageViewAppIcon);
        final TextView firstTitleTextView = (TextView)view.findViewById(R.id.textViewFirstTitle);
        final TextView textViewSecondTitle = (TextView)view.findViewById(R.id.textViewSecondTitle);
        // The icon, both titles and the button fade in one after another.
        final Animation buttonAnimation = new AlphaAnimation(0.0f, 1.0f);
        buttonAnimation.setDuration(1500L);
        // This is the last step of the chain, so its listener receives only the button and no
        // further animation.
        buttonAnimation.setAnimationListener((Animation.AnimationListener)new ButtonFadeInListener(similar_button));
        final AlphaAnimation secondTitleAnimation = new AlphaAnimation(0.0f, 1.0f);
        secondTitleAnimation.setDuration(1500L);
        // Each chained listener receives the view being animated, the next view and the next
        // animation; here the second title hands off to the button.
        secondTitleAnimation.setAnimationListener((Animation.AnimationListener)new ChainedFadeInListener(textViewSecondTitle, similar_button, (Animation)buttonAnimation, 0));
        final AlphaAnimation firstTitleAnimation = new AlphaAnimation(0.0f, 1.0f);
        firstTitleAnimation.setDuration(1500L);
        firstTitleAnimation.setAnimationListener((Animation.AnimationListener)new ChainedFadeInListener(firstTitleTextView, textViewSecondTitle, (Animation)secondTitleAnimation, 1));
        final AlphaAnimation appIconAnimation = new AlphaAnimation(0.0f, 1.0f);
        appIconAnimation.setDuration(1500L);
        appIconAnimation.setAnimationListener((Animation.AnimationListener)new ChainedFadeInListener(appIconImageView, firstTitleTextView, (Animation)firstTitleAnimation));
        // Only the icon animation starts here, and every later fade depends on the listeners
        // passing control down the chain.
        appIconImageView.startAnimation((Animation)appIconAnimation);

    }
}
