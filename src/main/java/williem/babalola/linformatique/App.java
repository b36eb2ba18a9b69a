package williem.babalola.linformatique;

import app.course.QuizApp;

/**
 * The application the manifest names: QuizApp as it is.
 */
public class App extends QuizApp {
}
