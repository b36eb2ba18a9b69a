package williem.babalola.linformatique;

import app.screens.BaseCourseActivity;

/**
 * The course reading screen.
 */
public class CourseActivity extends BaseCourseActivity {
}
