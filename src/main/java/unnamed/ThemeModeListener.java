package unnamed;

/** Told which theme was tapped in the theme list (WeatherAdapter). */
public interface ThemeModeListener {
    void onThemeModeSelected(ThemeMode mode);
}
