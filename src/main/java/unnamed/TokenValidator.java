/*
 * Decides whether an installation's auth token needs refreshing: it does when the token is empty
 * or expires within one hour.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class TokenValidator {

    /**
     * Matches the whole input (\A to \z): an A followed by exactly 38 word or hyphen characters,
     * 39 in total.
     */
    private static final String AUTH_TOKEN_FORMAT =  "\\AA[\\w-]{38}\\z";
    public static final Pattern tokenPattern;
    public static TokenValidator instance = null;

    static{
        tokenPattern = Pattern.compile(AUTH_TOKEN_FORMAT);
    }

    public final Clock store;

    public TokenValidator(Clock iRegisterStore){
        store = iRegisterStore;
    }


    public final boolean needsRefresh(PersistedInstallationEntry iInstallationEntry)
    {
        if (TextUtils.isEmpty(iInstallationEntry.authToken))
        {
            return true;
        }
        long expiredTimeout = iInstallationEntry.tokenCreationEpochInSecs + iInstallationEntry.expiresInSecs;
        // Creation 1000 s and lifetime 3600 s give an expiry of 4600, so refresh starts once the
        // current time passes 1000 s, one hour before expiry.
        return expiredTimeout<(1*60*60)+System.currentTimeMillis()/1000L ;
    }


}
