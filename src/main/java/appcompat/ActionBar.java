/*
 * Declares the abstract contract for an action bar. Concrete subclasses supply the title, height,
 * display flags, themed context and shortcut handling. The nested LayoutParams carries a gravity
 * value into the action bar's child layout. Optional behaviours such as the options menu, menu
 * keys, collapsing and action modes default to doing nothing, returning false or null, until a
 * subclass overrides them.
 */
package appcompat;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.R;
import androidx.appcompat.view.ActionMode;

public abstract class ActionBar {

    public abstract void setWindowTitle(CharSequence title);

    public abstract int getHeight();
    public abstract void setHideOnContentScrollEnabled(boolean hideOnContentScroll);
    public abstract void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);
    public abstract void setHomeButtonEnabled(boolean enable);
    public abstract void setShowHideAnimationEnabled(boolean enable);

    public abstract Context getThemedContext();
    public abstract boolean isShowing();

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        public int gravity = Gravity.NO_GRAVITY;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);

            // Reads layout_gravity from the ActionBarLayout styleable and falls back to NO_GRAVITY
            // when the attribute is absent. The array is recycled immediately, so no value may be
            // read from it after this.
            final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ActionBarLayout);
            this.gravity = array.getInt(R.styleable.ActionBarLayout_android_layout_gravity, Gravity.NO_GRAVITY);
            array.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
            // Code-built params default to CENTER_VERTICAL | START, unlike the NO_GRAVITY field
            // default used by the other constructors.
            this.gravity = Gravity.CENTER_VERTICAL | Gravity.START;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            // A generic ViewGroup.LayoutParams has no gravity to copy, so gravity stays
            // NO_GRAVITY.
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            // The superclass copy only brings size and margins, so gravity has to be copied
            // separately.
            this.gravity = source.gravity;
        }
    }

    @Deprecated
    public static abstract class Tab {
        public abstract Drawable getIcon();
        public abstract CharSequence getText();
        public abstract void select();
        public abstract View getCustomView();
        public abstract CharSequence getContentDescription();
    }

    public interface OnMenuVisibilityListener {
        void onMenuVisibilityChanged(boolean isVisible);
    }

    /**
     * The base implementation handles nothing and reports false. Subclasses that own a menu
     * override it.
     */
    public boolean openOptionsMenu() {
        return false;
    }

    public boolean onMenuKeyEvent(KeyEvent event) {
        return false;
    }

    public abstract boolean onKeyShortcut(int keyCode, KeyEvent event);

    public boolean collapseActionView() {
        return false;
    }


    public boolean hasIcon() {
        return false;
    }

    void onDestroy() {}

    public void onConfigurationChanged(Configuration newConfig) {}

    /**
     * Returns null when no action mode is started, so callers must check for null before using the
     * result.
     */
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return null;
    }
}
