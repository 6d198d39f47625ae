/*
 * Handles the results of the trip history screen's activity result launchers, with the branch
 * chosen by kind. Kinds 0 and 1 receive an ActivityResult and, when it is RESULT_OK (-1), open the
 * next launcher: the file picker for kind 0 and the export launcher for kind 1. Kind 2 receives
 * the picked file URIs and any other kind a picked folder URI. Both of these keep read access to
 * the content and start GpxImportService in the foreground with the matching action and extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.List;

import quanovex.biz.gpstrack.trip.history.import_.service.GpxImportService;

public final class ImportResultCallback implements ActivityResultCallback {

   public final int kind;
   public final TripHistoryFragment fragment;

   public ImportResultCallback(int kind, TripHistoryFragment fragment) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onActivityResult(Object result) {
      TripHistoryFragment fragment = this.fragment;

      switch (this.kind) {
         case 0:
            if (((ActivityResult) result).getResultCode() == -1) {
               fragment.filterLauncher.launch(new String[]{"application/gpx+xml", "application/octet-stream", "*/*"});
            }
            return;
         case 1:
            if (((ActivityResult) result).getResultCode() == -1) {
               fragment.exportLauncher.launch(null);
            }
            return;
         case 2:
            List uris = (List) result;
            // A null or empty list, such as after a cancelled pick, starts nothing.
            if (uris != null && !uris.isEmpty()) {

               for (Uri uri : (List<Uri>) uris) {
                  try {
                     // Flag 1 is read access; a URI whose grant cannot be persisted is skipped
                     // silently and still goes into the import list.
                     fragment.requireContext().getContentResolver().takePersistableUriPermission(uri, 1);
                  } catch (Throwable ignored) {
                  }
               }

               // The view model must be initialised before an import starts; otherwise this
               // throws.
               if (fragment.viewModel == null) {
                  SpeedUtils.throwUninitialized("viewModel");
                  throw null;
               }

               AppContainer app = AppContainer.instance;
               if (app != null) {
                  // The URIs are copied into a new ArrayList before being put into the intent
                  // extra.
                  ArrayList uriList = new ArrayList(uris);
                  // The service is started from the application context held by the app container,
                  // not from the fragment.
                  Context context = app.app;
                  Intent intent = new Intent(context, GpxImportService.class);
                  intent.setAction("com.sylevel.vmfit.start.gpx.import.uri");
                  intent.putExtra("extra-uri-list", uriList);
                  context.startForegroundService(intent);
               } else {
                  SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
               }
            }

            return;
         default:
            Uri uri1 = (Uri) result;
            if (uri1 != null) {
               // Unlike the list branch, a failure to persist the folder grant is not caught and
               // stops the import.
               fragment.requireContext().getContentResolver().takePersistableUriPermission(uri1, 1);
               if (fragment.viewModel == null) {
                  SpeedUtils.throwUninitialized("viewModel");
                  throw null;
               }

               AppContainer app = AppContainer.instance;
                if(app!=null){
                    Context context = app.app;
                    Intent intent = new Intent(context, GpxImportService.class);
                    intent.setAction("com.sylevel.vmfit.start.gpx.import.folder");
                    intent.putExtra("extra-folder", uri1);
                    context.startForegroundService(intent);
                } else {
                    SessionEventTransformer.throwRuntimeMessage("First call 'init' function from onCreate() method in Application class!");
                }
            }

            return;
      }
   }
}
