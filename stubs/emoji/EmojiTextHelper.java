package emoji;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * Stand-in for the emoji library's edit-text helper, which the AppCompat version in use does not
 * ship. Without an emoji font to process with, the connection and the key listener are used as
 * they are; enabled only records the view's setting.
 */
public final class EmojiTextHelper {
    public final EditText view;
    public boolean enabled = true;

    public EmojiTextHelper(EditText view) {
        this.view = view;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        return inputConnection;
    }

    public KeyListener getKeyListener(KeyListener keyListener) {
        return keyListener;
    }
}
