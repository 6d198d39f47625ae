package quanovex.biz.gpstrack.settings.backup

import android.app.Activity
import android.app.ProgressDialog
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevel.vmfit.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppContainer
import unnamed.AppFiles
import unnamed.BackupException
import unnamed.BackupRepository
import unnamed.BackupRestorer
import unnamed.BaseActivity
import unnamed.Closeables
import unnamed.ImportSessionStore
import unnamed.LegacyAdapter
import unnamed.MenuEntry
import unnamed.NavigationRecyclerAdapter
import unnamed.PrefsBackupExporter
import unnamed.TripSyncManager

/**
 * Backup and restore screen (More -> backup & restore): a menu of "back up" (writes a zip to a
 * document the user picks), "restore" (after a confirmation, reads one back; every trip is replaced)
 * and "Google Drive sync". LegacyAdapter handles the menu taps; on a restore the activity ends with
 * RESULT_OK so the caller refreshes.
 */
class BackupRestoreActivity : BaseActivity() {
    /** CreateDocument for the backup zip, launched with the suggested file name. */
    @JvmField
    var openZipLauncher: ActivityResultLauncher<String>? = null

    /** OpenDocument for the zip to restore, launched with the accepted MIME types. */
    @JvmField
    var restoreLauncher: ActivityResultLauncher<Array<String>>? = null

    private var progress: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (skipCreate) {
            return
        }
        setContentView(R.layout.activity_backup_restore)
        val toolbar = findViewById<Toolbar>(R.id.toolBar)!!
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.setTitle(R.string.action_backup_restore)

        openZipLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("application/zip")) { uri ->
            if (uri != null) backup(uri)
        }
        restoreLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri != null) restore(uri)
        }

        val adapter = NavigationRecyclerAdapter(this)
        adapter.listener = LegacyAdapter(0, this)
        adapter.items.add(entry(R.id.nav_item_backup, R.drawable.ic_backup_24dp, R.string.action_backup))
        adapter.items.add(entry(R.id.nav_item_restore, R.drawable.ic_restore_24dp, R.string.action_restore))
        adapter.items.add(entry(R.id.nav_item_drive_sync, R.drawable.ic_clould_sync_24dp, R.string.action_drive_sync))
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    private fun entry(id: Int, icon: Int, title: Int): MenuEntry {
        val entry = MenuEntry(id)
        entry.iconRes = icon
        entry.title = getString(title)
        return entry
    }

    private fun container(): AppContainer =
        AppContainer.instance ?: throw IllegalStateException("First call 'init' function from onCreate() method in Application class!")

    /** Writes the backup zip to uri (PrefsBackupExporter) off the main thread. */
    private fun backup(uri: Uri) {
        val container = container()
        val source = TripSyncManager(applicationContext, container, container.tripService, container.sessionStore, AppFiles(applicationContext))
        run(R.string.progress_backup, R.string.backup_done_message) { PrefsBackupExporter(source, uri).backupPath() }
    }

    /** Replaces every trip and the settings with the backup in uri (BackupRestorer). */
    private fun restore(uri: Uri) {
        val container = container()
        val repository = BackupRepository(
            applicationContext, container, container.getRepository() as ImportSessionStore,
            AppFiles(applicationContext), container.tripService, container.sessionStore
        )
        run(R.string.progress_restore, R.string.restore_done_message) {
            val restored = BackupRestorer(repository, uri).restore()
            if (restored) setResult(Activity.RESULT_OK)
            restored
        }
    }

    private fun run(progressText: Int, doneText: Int, work: suspend () -> Boolean) {
        val dialog = ProgressDialog(this)
        dialog.setCancelable(false)
        dialog.setMessage(getString(progressText))
        dialog.show()
        progress = dialog
        lifecycleScope.launch {
            val failure: Throwable? = try {
                withContext(Dispatchers.IO) { work() }
                null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                e
            }
            dialog.dismiss()
            progress = null
            if (failure == null) {
                Closeables.showToast(this@BackupRestoreActivity, getString(doneText), false)
            } else {
                // Known failures carry their own message; anything else gets the generic one.
                val message = if (failure is BackupException) failure.messageResId else R.string.something_went_wrong_message
                AlertDialog.Builder(this@BackupRestoreActivity)
                    .setTitle(R.string.something_went_wrong_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.OK, null)
                    .create().show()
            }
        }
    }

    override fun onDestroy() {
        progress?.dismiss()
        super.onDestroy()
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0
    }
}
