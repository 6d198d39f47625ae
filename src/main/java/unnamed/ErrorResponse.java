package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The backend's error object (the "error" member of a failed response), or one made up locally
 * for a request that could not be sent. Code 104 means the session is no longer logged in.
 */
public final class ErrorResponse {
    @Expose
    @SerializedName("code")
    public Integer code;

    @Expose
    @SerializedName("message")
    public String message;

    /** Set for an error made up on this side rather than parsed from the backend. */
    public boolean failed;

    public ErrorResponse(int code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void markFailed() {
        this.failed = true;
    }
}
