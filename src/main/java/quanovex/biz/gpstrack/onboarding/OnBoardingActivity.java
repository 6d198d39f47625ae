package quanovex.biz.gpstrack.onboarding;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.sylevel.vmfit.R;

import unnamed.AppContainer;
import unnamed.BaseActivity;
import unnamed.CallbackBinder;
import unnamed.Logger2;
import unnamed.ObserverWrapper2;
import unnamed.OnBoardingStep;
import unnamed.OnboardingPagerAdapter;
import unnamed.OnboardingPresenter;
import unnamed.TaggedCallback;
import unnamed.ViewModelFactory;

/**
 * Runs the onboarding pages for the step in the intent extra "com.sylevel.gpstrack.onboarding.for"
 * (an OnBoardingStep ordinal) in a pager the user cannot swipe: the pages move it on through the
 * shared OnboardingPresenter. Finishes with RESULT_OK when every page is done, right away when
 * nothing is left to ask, and with RESULT_CANCELED on back.
 */
public final class OnBoardingActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public OnboardingPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (skipCreate) {
            return;
        }
        setContentView(R.layout.activity_onboarding);
        int ordinal = getIntent().getIntExtra("com.sylevel.gpstrack.onboarding.for", -1);
        if (ordinal < 0) {
            Logger2.error("Expecting type of onboarding we are launched in to.");
            return;
        }
        OnBoardingStep step = OnBoardingStep.getEntries().get(ordinal);
        AppContainer container = AppContainer.instance;
        if (container == null) {
            Logger2.error("First call 'init' function from onCreate() method in Application class!");
            return;
        }
        ViewModelFactory factory = new ViewModelFactory(this, new CallbackBinder(step, 12, container));
        presenter = new ViewModelProvider(getViewModelStore(), factory, getDefaultViewModelCreationExtras())
                .get(OnboardingPresenter.class);
        if (presenter.pages.isEmpty()) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        ViewPager2 pager = findViewById(R.id.viewPager);
        pager.setUserInputEnabled(false);
        pager.setAdapter(new OnboardingPagerAdapter(this, presenter.pages, step));
        pager.setCurrentItem(presenter.pageIndex, false);
        // The pager already stands at pageIndex: a move-on that was delivered before a
        // recreation must not be replayed.
        presenter.finishLiveData.setValue(false);
        presenter.finishLiveData.observe(this, new ObserverWrapper2(new TaggedCallback(10, pager), 0));
        presenter.resultLiveData.observe(this, new ObserverWrapper2(new TaggedCallback(11, this), 0));
    }

    /** The intent that runs the onboarding for the step (its ordinal under "com.sylevel.gpstrack.onboarding.for"). */
    public static android.content.Intent createIntent(android.content.Context context, OnBoardingStep step) {
        android.content.Intent intent = new android.content.Intent(context, OnBoardingActivity.class);
        intent.putExtra("com.sylevel.gpstrack.onboarding.for", step.ordinal());
        return intent;
    }
}
