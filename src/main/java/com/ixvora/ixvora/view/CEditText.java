/*
 * Keeps a canPaste flag that two paths check. The action-mode callback set in init strips paste
 * entries from the menus, and onTextContextMenuItem refuses any paste id that still arrives.
 * onKeyPreIme sees the back key before the keyboard handles it and hands it to an optional
 * listener.
 */
package com.ixvora.ixvora.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText whose paste can be switched off: with setCanPaste(false) the paste menu entries
 * are removed and a paste request is ignored. It also reports the back key that closes the
 * keyboard while it has focus.
 */
public class CEditText extends AppCompatEditText {

    public interface BackPressedListener {
        void onBackPressed(View view);
    }

    private boolean canPaste = true;
    private BackPressedListener backPressedListener;

    public CEditText(Context context) {
        super(context);
        init();
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // One callback serves both the selection menu and the insertion-handle menu, because paste
        // can appear in either.
        ActionMode.Callback callback = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                removePasteItems(menu);
                // Returning true keeps the menu showing with its remaining items; false would
                // cancel it.
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                removePasteItems(menu);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // False leaves item clicks to the default handling, which goes through
                // onTextContextMenuItem.
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        setCustomSelectionActionModeCallback(callback);
        setCustomInsertionActionModeCallback(callback);
    }

    private void removePasteItems(Menu menu) {
        // The flag is read each time the menu is built or prepared, so a setCanPaste call takes
        // effect on the next menu.
        if (!canPaste) {
            menu.removeItem(android.R.id.paste);
            menu.removeItem(android.R.id.pasteAsPlainText);
        }
    }

    public void setCanPaste(boolean canPaste) {
        this.canPaste = canPaste;
    }

    public void setBackPressedListener(BackPressedListener listener) {
        this.backPressedListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key release is reported, so one back press calls the listener once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && backPressedListener != null) {
            backPressedListener.onBackPressed(this);
        }
        // The event still goes to the superclass, so the keyboard closes as usual.
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (!canPaste && (id == android.R.id.paste || id == android.R.id.pasteAsPlainText)) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
