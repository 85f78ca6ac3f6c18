// Stand-in for the keyboard panel library cn.hadcn.keyboard (not served by the registry): only the members this app calls.
package cn.hadcn.keyboard.panel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

import cn.hadcn.keyboard.panel.view.panel.PanelContainer;
import cn.hadcn.keyboard.view.HadEditText;
import unnamed.ReadyCheck;

/**
 * Switches between the soft keyboard and the panels of the activity's PanelContainer: a click on
 * a panel's trigger view opens that panel (and hides the keyboard), a second click closes it.
 * Keyboard height is not measured here and is reported as 0.
 */
public final class KeyboardHelper {
    private final Activity activity;
    private final Builder builder;
    private HadEditText editText;
    private Panel openPanel;
    private boolean imeShown;

    private KeyboardHelper(Builder builder) {
        this.activity = builder.activity;
        this.builder = builder;
    }

    /** Shows the soft keyboard for the input field (closing any open panel). */
    public void show(boolean async) {
        closePanel();
        if (this.editText == null) {
            return;
        }
        this.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this.editText, 0);
        }
        if (!this.imeShown) {
            this.imeShown = true;
            if (this.builder.keyboardStateListener != null) {
                this.builder.keyboardStateListener.onKeyboardStateChanged(true, 0);
            }
            if (this.builder.panelListener != null) {
                this.builder.panelListener.onImeOpened();
            }
        }
    }

    /** Hides the soft keyboard and any open panel. */
    public void hide() {
        hideIme();
        closePanel();
    }

    /** True while the soft keyboard or a panel is shown. */
    public boolean isShown() {
        return this.imeShown || this.openPanel != null;
    }

    private void bind(View root) {
        this.editText = find(root, HadEditText.class);
        if (this.editText != null) {
            this.editText.setOnFocusChangeListener((v, hasFocus) -> {
                if (this.builder.focusListener != null) {
                    this.builder.focusListener.onFocusChange(v, hasFocus);
                }
            });
            this.editText.setOnClickListener(v -> {
                if (this.builder.clickListener != null) {
                    this.builder.clickListener.onViewClick(v);
                }
                show(false);
            });
        }
        PanelContainer container = find(root, PanelContainer.class);
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (!(child instanceof Panel)) {
                continue;
            }
            Panel panel = (Panel) child;
            child.setVisibility(View.GONE);
            View trigger = root.findViewById(panel.getTriggerViewId());
            if (trigger != null) {
                trigger.setOnClickListener(v -> {
                    if (this.builder.clickListener != null) {
                        this.builder.clickListener.onViewClick(v);
                    }
                    if (this.openPanel == panel) {
                        closePanel();
                    } else {
                        openPanel(panel);
                    }
                });
            }
        }
    }

    private void openPanel(Panel panel) {
        hideIme();
        closePanel();
        View view = (View) panel;
        view.setVisibility(View.VISIBLE);
        this.openPanel = panel;
        if (this.builder.panelListener != null) {
            this.builder.panelListener.onPanelOpened(panel);
            this.builder.panelListener.onPanelChanged(panel, true, view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
    }

    private void closePanel() {
        Panel panel = this.openPanel;
        if (panel == null) {
            return;
        }
        this.openPanel = null;
        View view = (View) panel;
        view.setVisibility(View.GONE);
        if (this.builder.panelListener != null) {
            this.builder.panelListener.onPanelChanged(panel, false, view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
    }

    private void hideIme() {
        if (this.editText != null) {
            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
            }
        }
        if (this.imeShown) {
            this.imeShown = false;
            if (this.builder.keyboardStateListener != null) {
                this.builder.keyboardStateListener.onKeyboardStateChanged(false, 0);
            }
            if (this.builder.panelListener != null) {
                this.builder.panelListener.onImeClosed();
            }
        }
    }

    /** The first view of this type under root (depth first), or null. */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Collects the listeners and options of a helper for one activity. */
    public static final class Builder {
        private final Activity activity;
        private KeyboardStateListener keyboardStateListener;
        private FocusListener focusListener;
        private ClickListener clickListener;
        private PanelListener panelListener;
        private ReadyCheck readyCheck;
        private LayoutOption layoutOption;
        private final List<ViewOption> options = new ArrayList<>();
        private boolean animationEnabled = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setKeyboardStateListener(KeyboardStateListener listener) {
            this.keyboardStateListener = listener;
            return this;
        }

        public Builder setFocusListener(FocusListener listener) {
            this.focusListener = listener;
            return this;
        }

        public Builder setReadyCheck(ReadyCheck readyCheck) {
            this.readyCheck = readyCheck;
            return this;
        }

        public Builder setLayoutOption(LayoutOption layoutOption) {
            this.layoutOption = layoutOption;
            return this;
        }

        public Builder setClickListener(ClickListener listener) {
            this.clickListener = listener;
            return this;
        }

        public Builder setPanelListener(PanelListener listener) {
            this.panelListener = listener;
            return this;
        }

        /** Adds a view that moves with the keyboard (kept; no view is moved here). */
        public Builder addOption(ViewOption option) {
            this.options.add(option);
            return this;
        }

        public Builder setAnimationEnabled(boolean enabled) {
            this.animationEnabled = enabled;
            return this;
        }

        /** Binds to the activity's views; showKeyboard opens the soft keyboard at once. */
        public KeyboardHelper build(boolean showKeyboard) {
            KeyboardHelper helper = new KeyboardHelper(this);
            helper.bind(this.activity.getWindow().getDecorView());
            if (showKeyboard) {
                helper.show(false);
            }
            return helper;
        }
    }
}
