package unnamed;

/**
 * Calorie estimates from metabolic equivalents (1 MET is about 1 kcal per kg of body weight and
 * hour). Reached as ActivityType.Companion.
 */
public final class CalorieCalculator {

    /**
     * kcal per minute for the sport at its usual intensity and the given body weight in kg (the
     * callers take a sixtieth of it per second of the trip); 0 for a sport without calories
     * (OTHER, UNKNOWN).
     */
    public static float calculate(ActivityType sport, float weightKg) {
        if (!sport.getCalculateCalories()) {
            return 0.0f;
        }
        return sport.getMet() * weightKg / 60.0f;
    }

    /**
     * kcal per minute while recording, for the current speed in km/h and the weight from the
     * settings. Running, walking and cycling scale with speed; other sports use their fixed MET.
     */
    public final float calculateCaloriesPerMinute(ActivityType sport, float speedKmh) {
        if (!sport.getCalculateCalories()) {
            return 0.0f;
        }
        float weightKg = AppContainer.instance.sessionStore.getUserWeight();
        return metAt(sport, speedKmh) * weightKg / 60.0f;
    }

    /** MET for the sport at this speed (km/h); a speed of 0 or less gives the sport's usual MET. */
    private static float metAt(ActivityType sport, float speedKmh) {
        if (speedKmh <= 0.0f) {
            return sport.getMet();
        }
        switch (sport) {
            case RUNNING:
                // about 1 MET per km/h from a jog upwards
                return Math.max(6.0f, speedKmh);
            case WALKING:
                if (speedKmh < 3.2f) return 2.0f;
                if (speedKmh < 4.8f) return 3.0f;
                if (speedKmh < 5.6f) return 3.5f;
                if (speedKmh < 6.4f) return 4.3f;
                return 5.0f;
            case CYCLING:
                if (speedKmh < 16.0f) return 4.0f;
                if (speedKmh < 19.0f) return 6.8f;
                if (speedKmh < 22.0f) return 8.0f;
                if (speedKmh < 25.5f) return 10.0f;
                return 12.0f;
            default:
                return sport.getMet();
        }
    }
}
