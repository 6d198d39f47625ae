package unnamed;

/**
 * Library-internal roles of the R8-merged class ClickHandler, moved here verbatim (whole lines,
 * unchanged) because they need library internals that no served version has and nothing in the
 * app creates them. This file is kept out of the build (see the README).
 *
 * Roles here: kind 3, material's clear-text end icon (SearchInputHolder: the text field's internal
 * end-icon delegate), kind 10, material's password-toggle end icon (PasswordToggleHolder, same),
 * kind 17, material TimePickerView's chip click (the minified package-private
 * com.google.android.material.timepicker.j). Nothing in the app builds ClickHandler 3, 10 or 17.
 */
public class ClickHandlerLibraryRoles {

    // ---- moved from ClickHandler.java lines 67-82 (numbering before the move)
            case 3: {
                SearchInputHolder searchInputHolder = (SearchInputHolder) target;
                // Nothing happens without an input. Focus moves to the input only if the clicked
                // view held focus, and reset runs after the text is cleared.
                if (searchInputHolder.searchInput != null) {
                    Editable text = searchInputHolder.searchInput.getText();
                    if (v.hasFocus()) {
                        searchInputHolder.searchInput.requestFocus();
                    }
                    if (text != null) {
                        text.clear();
                    }
                    searchInputHolder.reset();
                }
                break;
            }
    // ---- moved from ClickHandler.java lines 168-188 (numbering before the move)
            case 10: {
                PasswordToggleHolder passwordToggleHolder = (PasswordToggleHolder) target;
                if (passwordToggleHolder.passwordInput != null) {
                    // Captured before the transformation method changes, so the cursor can be put
                    // back at the same offset. A value of -1 means no selection and is skipped.
                    int selectionEnd = passwordToggleHolder.passwordInput.getSelectionEnd();
                    // Text counts as hidden while the current method is a
                    // PasswordTransformationMethod. Toggling swaps between that method and none.
                    boolean hidden = passwordToggleHolder.passwordInput != null && (passwordToggleHolder.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
                    if (hidden) {
                        passwordToggleHolder.passwordInput.setTransformationMethod(null);
                    } else {
                        passwordToggleHolder.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleHolder.passwordInput.setSelection(selectionEnd);
                    }
                    passwordToggleHolder.refreshState();
                }
                break;
            }
    // ---- moved from ClickHandler.java lines 223-225 (numbering before the move)
            case 17:
                ((com.google.android.material.timepicker.j) target).f((Integer) v.getTag(R.id.selection_type));
                break;
}
