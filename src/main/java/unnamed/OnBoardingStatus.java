package unnamed;

/** How onboarding ended: SUCCESS gives RESULT_OK to the screen that started it. */
public enum OnBoardingStatus {
    SUCCESS,
    CANCELED
}
