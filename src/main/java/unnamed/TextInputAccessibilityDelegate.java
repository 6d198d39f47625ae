package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Help class to customize accessibility events for {@link TextInputLayout} and inner {@link
 * EditText}.
 */
public final class TextInputAccessibilityDelegate extends AccessibilityHelper {

    public TextInputAccessibilityDelegate(TextInputLayout layout) {
        this.layout = layout;
    }

    public final TextInputLayout layout;

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
        AccessibilityNodeInfo node = info.wrapped;
        // The default delegate fills the node first, so every value set below overrides it.
        this.defaultDelegate.onInitializeAccessibilityNodeInfo(host, node);
        // Get the text entered in the EditText.
        CharSequence text = null;
        EditText editText = layout.getEditText();
        if (editText != null) {
            text = editText.getText();
        }
        CharSequence hintText = layout.getHint();
        CharSequence helperText = layout.getHelperText();
        CharSequence errorText = layout.getError();
        CharSequence placeholderText = layout.getPlaceholderText();
        int maxLength = layout.getCounterMaxLength();
        CharSequence counterOverflowDescription = layout.getCounterOverflowDescription();
        boolean showingText = !TextUtils.isEmpty(text);
        boolean hasHint = !TextUtils.isEmpty(hintText);
        boolean hintExpanded = layout.G0;
        boolean showingError = !TextUtils.isEmpty(errorText);
        boolean showingHelperOrErrorText =
                showingError || !TextUtils.isEmpty(counterOverflowDescription);
        // Without a hint, hintString is empty, so the helper text can stand alone.
        String hintString = hasHint ? hintText.toString() : "";

        // Append the helper text to the hint when the indicator displays it.
        if (!TextUtils.isEmpty(helperText)) {
            TextInputIndicator indicatorViewController = layout.v;
            boolean isHelperTextDisplayed =
                    indicatorViewController.displayedType == 2
                            && indicatorViewController.helperView != null
                            && !TextUtils.isEmpty(indicatorViewController.shownHelperText);
            if (isHelperTextDisplayed) {
                hintString = TextUtils.isEmpty(hintString) ? helperText.toString() : hintString + ", " + helperText;
            }
        }

        // Link the node to the label view when it is visible, otherwise traverse after the fallback view.
        StartSection startSection = layout.m;
        View labelView = startSection.labelView;
        if (labelView.getVisibility() == 0) {
            node.setLabelFor(labelView);
            node.setTraversalAfter(labelView);
        } else {
            node.setTraversalAfter(startSection.fallbackView);
        }

        // The order of preference is entered text, then hint, then placeholder alone. When none of
        // them exists, the node text stays as the default delegate left it.
        if (showingText) {
            // Populate the accessibility node with the text that is entered in the EditText.
            info.setText(text);
        } else if (!TextUtils.isEmpty(hintString)) {
            // Populate the accessibility node with the hint text if there is no entered text.
            info.setText(hintString);
            // Append the placeholder text while the hint is not expanded.
            if (!hintExpanded && placeholderText != null) {
                info.setText(hintString + ", " + placeholderText);
            }
        } else if (placeholderText != null) {
            // Populate the accessibility node with the placeholder text if there is no hint available.
            info.setText(placeholderText);
        }

        if (!TextUtils.isEmpty(hintString)) {
            node.setHintText(hintString);
            // Set the hinted state of accessibility node.
            node.setShowingHintText(!showingText);
        }

        // Report the max length only when the entered text has exactly that length.
        node.setMaxTextLength(
                text != null && text.length() == maxLength ? maxLength : -1);

        // The error text wins over the counter overflow description when both are set.
        if (showingHelperOrErrorText) {
            node.setError(showingError ? errorText : counterOverflowDescription);
        }

        // This runs last, so it can add to or override everything set above.
        layout.n.delegate().initializeNodeInfo(info);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        // The superclass fills the event before the layout's delegate adds to it.
        super.onPopulateAccessibilityEvent(host, event);
        layout.n.delegate().populateEvent(event);
    }
}
