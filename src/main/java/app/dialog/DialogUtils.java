/*
 * Keeps one shared Config of dialog colours and an active flag. It is built through chained
 * setters on the singleton and published to the static current field by apply. Until apply runs,
 * current is null. Because getInstance always returns the same object, setter calls made after
 * apply also change the published config, even without another apply.
 */
package app.dialog;

/**
 * Holds the colours the app's dialogs take, set once at start by QuizApp.
 */
public final class DialogUtils {
    /** The config made current by the last Config.apply(). */
    static Config current;

    public static final class Config {
        private static Config instance;
        int accentLightColor;
        int accentColor;
        int primaryColor;
        int primaryDarkColor;
        int emeraldColor;
        boolean active;

        /**
         * synchronized so that two threads cannot each create their own instance.
         */
        public static synchronized Config getInstance() {
            if (instance == null) {
                instance = new Config();
            }
            return instance;
        }

        public Config setAccentLightColor(int color) {
            accentLightColor = color;
            return this;
        }

        public Config setAccentColor(int color) {
            accentColor = color;
            return this;
        }

        public Config setPrimaryColor(int color) {
            primaryColor = color;
            return this;
        }

        public Config setPrimaryDarkColor(int color) {
            primaryDarkColor = color;
            return this;
        }

        public Config setEmeraldColor(int color) {
            emeraldColor = color;
            return this;
        }

        public Config setActive(boolean active) {
            this.active = active;
            return this;
        }

        public void apply() {
            current = this;
        }
    }
}
