/*
 * A floating action button that, when clicked, builds a popup menu from its item array and runs
 * the chosen item's listener with the button as the view. The array can be replaced at any time,
 * and each click rebuilds the menu from whatever is set at that moment.
 */
package com.zenvolin.music.view;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupMenu;

/**
 * A floating action button that offers a few actions: a click shows their labels and runs the
 * chosen one.
 */
public class FABMenu extends FloatingActionButton {

    /** One action of the menu. */
    public static class MenuItem {
        public final String label;
        public final View.OnClickListener onClick;

        public MenuItem(String label, View.OnClickListener onClick) {
            this.label = label;
            this.onClick = onClick;
        }
    }

    private MenuItem[] mChildren = new MenuItem[0];

    public FABMenu(Context context) {
        this(context, null);
    }

    public FABMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showMenu());
    }

    public void setChildren(MenuItem[] children) {
        // null becomes an empty array, so a click then shows an empty popup instead of failing.
        mChildren = children == null ? new MenuItem[0] : children;
    }

    public void setShown(boolean shown) {
        if (shown) {
            show();
        } else {
            hide();
        }
    }

    private void showMenu() {
        PopupMenu popup = new PopupMenu(getContext(), this);
        for (int i = 0; i < mChildren.length; i++) {
            // Each item's id and order are its array index, so the click handler can look the item
            // up by id.
            popup.getMenu().add(0, i, i, mChildren[i].label);
        }
        popup.setOnMenuItemClickListener(item -> {
            // Passes the button itself, not the menu item, to the action's listener.
            mChildren[item.getItemId()].onClick.onClick(this);
            return true;
        });
        popup.show();
    }
}
