/*
 * Gathers unrelated callbacks in one class whose target is cast to a different type in each
 * method, so each caller must supply the matching object or the cast throws ClassCastException.
 * Some methods react to UI events: opening route details, sending feedback and publishing an error
 * state. The rest wrap Google Drive calls in the appDataFolder space, where findFile turns a name
 * into a file and the download, read and upload methods rely on that lookup.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.api.client.http.ByteArrayContent as MediaContent
import com.google.api.services.drive.Drive as DriveService
import com.google.api.services.drive.model.File as DriveFile
import com.sylevel.vmfit.R
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableStateFlow

class Wrapper(
    kind: Int,
    target: Any?,
) : MenuItemClickListener,
    ResultCallback2 {
    @JvmField
    val kind: Int = kind

    @JvmField
    val target: Any? = target

    /**
     * Needs item to be a TripActivityItem and target a RoutesFragment; the route id travels to the
     * new fragment through its arguments Bundle.
     */
    override fun accept(item: Any) {
        val route = item as TripActivityItem
        val viewModel = (target as RoutesFragment).viewModelDelegate.value as RefreshViewModel
        val routeId = route.id

        val collectionsFragment = RouteDetailsFragment()
        val arguments = Bundle()
        arguments.putLong("extra_route_id", routeId)
        collectionsFragment.arguments = arguments

        viewModel.setLocation(Location2(collectionsFragment, 14))
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Only the send action is consumed; returning false for any other item, or for null, tells
        // the toolbar the click was not handled.
        return if (item != null && item.itemId == R.id.feedback_fragment_action_send) {
            val baseFragmentOwner = target as FeedbackFragment
            baseFragmentOwner.submitFeedback()
            true
        } else {
            false
        }
    }

    fun showError(errorResponse: ErrorResponse) {
        val code = errorResponse.code
        // Example: code 104 picks toast_logged_out, while null or any other code, such as 500,
        // falls back to the generic message.
        val string =
            if (code == null || code != 104) {
                R.string.something_went_wrong_message
            } else {
                R.string.toast_logged_out
            }
        val stateStream =
            (target as DispatchHolder).secondary as MutableStateFlow<Any?>
        val event =
            FailureResult(
                StringResource(
                    string,
                    arrayOf<Any>(),
                ),
            )
        // Setting value replaces the flow's current state, so collectors see the latest failure;
        // the string resource carries no format arguments.
        stateStream.value = event
    }

    fun downloadFile(
        folderId: String?,
        name: String,
    ): ByteArray? {
        // A missing file gives null rather than an exception; a found file is buffered whole in
        // memory.
        val file = findFile(folderId, name)
            ?: return null
        val id = file.getId()
        val outputStream = ByteArrayOutputStream()
        val drive = target as DriveService
        val request2 = drive.files().get(id)
        request2.executeMediaAndDownloadTo(outputStream)
        return outputStream.toByteArray()
    }

    fun uploadJson(
        folderId: String?,
        name: String,
        json: String,
    ) {
        val bytes = json.toByteArray(Charsets.UTF_8)
        uploadFile(folderId, name, "application/json", bytes)
    }

    fun deleteFile(name: String?) {
        val drive = target as DriveService
        // The value is sent to Drive as a file ID; no findFile lookup happens first.
        val request2 = drive.files().delete(name)
        request2.execute()
    }

    fun readFileText(
        folderId: String?,
        name: String,
    ): String? {
        val file = findFile(folderId, name)
            ?: return null
        val id = file.getId()
        val outputStream = ByteArrayOutputStream()
        val drive = target as DriveService
        val request2 = drive.files().get(id)
        request2.executeMediaAndDownloadTo(outputStream)
        // Same download as downloadFile, but decoded as UTF-8, the encoding uploadJson writes.
        return outputStream.toString(Charsets.UTF_8.name())
    }

    fun uploadFile(
        folderId: String?,
        name: String,
        mimeType: String?,
        bytes: ByteArray,
    ): DriveFile {
        val drive = target as DriveService
        // The lookup turns the upload into an upsert: an unknown name creates a file under
        // folderId, and a known one has its content replaced.
        val existingFile = findFile(folderId, name)
        val content = MediaContent(mimeType, bytes, 0, bytes.size)
        val fields: String
        return if (existingFile == null) {
            val newFile = DriveFile()
            newFile.setName(name)
            newFile.setParents(listOf(folderId))
            newFile.setMimeType(mimeType)
            val request = drive.files().create(newFile, content)
            // Limiting fields means the returned file carries only these properties.
            fields = "id,name,mimeType,modifiedTime,size"
            request.setFields(fields)
            request.execute() as DriveFile
        } else {
            val id = existingFile.getId()
            // Null metadata leaves name, parents and MIME type unchanged, so only the content is
            // replaced.
            val request = drive.files().update(id, null, content)
            fields = "id,name,mimeType,modifiedTime,size"
            request.setFields(fields)
            request.execute() as DriveFile
        }
    }

    fun findFile(
        parentId: String?,
        name: String,
    ): DriveFile? {
        // Backslashes first, then quotes, so the name cannot break out of the query literal
        val escapedName = name.replace("\\", "\\\\").replace("'", "\\'")
        val drive = target as DriveService
        val request = drive.files().list()
        request.setSpaces("appDataFolder")
        request.setQ("'" + parentId + "' in parents and name = '" + escapedName + "' and trashed = false")
        val q = "files(id,name,mimeType,modifiedTime,size)"
        request.setFields(q)
        // A null list counts as empty, so no match yields null; when several files share the name,
        // the first in the response is returned.
        val files = request.execute().getFiles()
        return (files ?: emptyList<Any?>()).firstOrNull() as DriveFile?
    }
}
