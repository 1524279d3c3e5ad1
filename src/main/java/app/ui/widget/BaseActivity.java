package app.ui.widget;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The AppCompat base that the app's screens extend.
 */
public class BaseActivity extends AppCompatActivity {
}
