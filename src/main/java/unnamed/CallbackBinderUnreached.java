package unnamed;

/**
 * Kinds of the R8-merged callback CallbackBinder that nothing in the app creates, moved here
 * verbatim (whole lines, unchanged) and kept out of the build (see the README). They use types that
 * exist nowhere in the tree, and no present screen implies their creator:
 * kind 1, a view-model initializer returning RouteCallback(TempFileContext, HttpClient) (every view
 * model in the tree already has its creator, none takes those two); kinds 4, 13 and 19, item binders
 * of a settings list (SettingsBinder/ButtonBinder/ChipBinder forwarding to a delegate with a
 * BindTarget), for which no list, adapter or item type exists.
 */
public class CallbackBinderUnreached {

    // ---- moved from CallbackBinder.java lines 183-190 (numbering before the move)
            case 1: {
                TempFileContext fileContext = (TempFileContext) owner;
                HttpClient httpClient = (HttpClient) argument;
                ViewModelExtras extras = (ViewModelExtras) p;
                // Builds a new callback from the captured file context and HTTP client. p is not
                // read.
                return new RouteCallback(fileContext, httpClient);
            }

    // ---- moved from CallbackBinder.java lines 315-322 (numbering before the move)
            case 4: {
                SettingsBinder settingsBinder = (SettingsBinder) owner;
                SettingsItem settingsItem = (SettingsItem) argument;
                BindTarget target = (BindTarget) p;
                // Binding is forwarded to the delegate with the captured settings item.
                settingsBinder.delegate.bind(target, settingsItem);
                break;
            }

    // ---- moved from CallbackBinder.java lines 549-556 (numbering before the move)
            case 13: {
                ButtonBinder buttonBinder = (ButtonBinder) owner;
                ButtonPreference preference = (ButtonPreference) argument;
                BindTarget target = (BindTarget) p;
                // Binding is forwarded to the delegate with the captured preference.
                buttonBinder.delegate.bind(target, preference);
                break;
            }

    // ---- moved from CallbackBinder.java lines 898-905 (numbering before the move)
            case 19: {
                ChipBinder chipBinder = (ChipBinder) owner;
                ChipItem item = (ChipItem) argument;
                BindTarget target = (BindTarget) p;
                // Binding is forwarded to the delegate with the captured chip item.
                chipBinder.delegate.bind(target, item);
                break;
            }

}
