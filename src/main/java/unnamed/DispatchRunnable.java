/*
 * Runs one of three background jobs, chosen by kind, on two untyped payloads that run() casts to
 * the types its case expects, so each caller must pair a kind with matching payloads. Kind 0
 * copies a content Uri into a temp file and posts a FailureResult to a MutableStateFlow if no
 * readable file results. Kind 15 runs two optional Runnables in order. Any other kind splits a
 * trip's track into 500-point chunks, looks up elevations chunk by chunk with pauses between
 * requests, merges them and hands them to TripElevationCalculationUseCase. Checked exceptions
 * leave run() unwrapped.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.sylevel.vmfit.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.maplibre.android.log.Logger;
import org.maplibre.android.snapshotter.MapSnapshot;
import org.maplibre.android.snapshotter.MapSnapshotter;

import quanovex.biz.gpstrack.db.types.TripRecord;
import quanovex.biz.gpstrack.trip.model.repository.data.trip.path.TripPathPoint;

public final  class DispatchRunnable implements Runnable {
   /**
    * Selects the case in run(). Kinds 0 and 15 have their own cases (the library kinds 1 to 24 are
    * in DispatchRunnableLibraryRoles), and any other value (25) falls to the elevation case.
    */
   public final int kind;
   /**
    * Payload cast by run(): a Uri for kind 0, a Runnable for kind 15, and a CalculationDeps for
    * every other kind.
    */
   public final Object first;
   /**
    * Payload cast by run(): a TripSyncManager for kind 0, a Runnable for kind 15, and a TripRecord
    * for every other kind.
    */
   public final Object second;

   @Override // java.lang.Runnable
   public final void run() {
      try {
         int id = this.kind;
         // chunkIndex counts the elevation chunks already sent, so the last request can skip the
         // pause; extraChunk stays 1 only when a partial chunk is left over.
         int chunkIndex = 0;
         int extraChunk = 1;
         switch (id) {
            case 0:
               Uri uri = (Uri) this.first;
               TripSyncManager tempFileContext = (TripSyncManager) this.second;
               String path = uri.getPath();
               if (StringUtils.startsWith(uri.getScheme(), "content", false)) {
                  ContentResolver contentResolver = ((Context) tempFileContext.first).getContentResolver();
                  MimeTypeMap singleton = MimeTypeMap.getSingleton();
                  String extensionFromMimeType = singleton.getExtensionFromMimeType(contentResolver.getType(uri));
                  File file = ((AppFiles) tempFileContext.second).getFile("temp_file_" + System.currentTimeMillis() + "." + extensionFromMimeType);
                  InputStream openInputStream = contentResolver.openInputStream(uri);
                  try {
                     FileOutputStream fileOutputStream = new FileOutputStream(file);
                     // If the resolver gives no stream, no bytes are copied, but the temp file has
                     // still been created, so the existence check below passes.
                     if (openInputStream != null) {
                        try {
                           kotlin.io.ByteStreamsKt.copyTo(openInputStream, fileOutputStream, 8192);
                        } catch (Throwable cause) {
                           // Close the output, keeping the copy failure as the primary error
                           Closeables.closeFinally(fileOutputStream, cause);
                           throw cause;
                        }
                     }
                     // The output is closed here only after a successful copy; on failure the
                     // inner catch has already closed it.
                     fileOutputStream.close();
                  } catch (Throwable cause2) {
                     Closeables.closeFinally(openInputStream, cause2);
                     throw cause2;
                  }
                  // Both streams succeeded, so the input is closed with no pending error.
                  Closeables.closeFinally(openInputStream, null);
                  // From here on, the checks test the local copy rather than the Uri path.
                  path = file.getPath();
               }
               // A missing path and a missing file post the same message to the flow held in
               // fifth; a usable file publishes nothing.
               if (path == null || path.length() == 0) {
                  MutableStateFlow resultDispatcher = (MutableStateFlow) tempFileContext.fifth;
                  FailureResult failureResult = new FailureResult(new StringResource(R.string.something_went_wrong_message, new Object[0]));
                  resultDispatcher.getClass();
                  resultDispatcher.setValue(failureResult);
                  return;
               } else if (!new File(path).exists()) {
                  MutableStateFlow resultDispatcher = (MutableStateFlow) tempFileContext.fifth;
                  FailureResult failureResult = new FailureResult(new StringResource(R.string.something_went_wrong_message, new Object[0]));
                  resultDispatcher.getClass();
                  resultDispatcher.setValue(failureResult);
                  return;
               } else {
                  return;
               }
            case 15:
               Runnable firstAction = (Runnable) this.first;
               Runnable secondAction = (Runnable) this.second;
               // Either action may be null. The first always runs before the second, and if the
               // first throws, the second is skipped.
               if (firstAction != null) {
                  firstAction.run();
               }
               if (secondAction != null) {
                  secondAction.run();
                  return;
               }
               return;
            default:
               CalculationDeps source = (CalculationDeps) this.first;
               TripRecord tripRecord = (TripRecord) this.second;
               Object repository = source.tripStore;
               String trackFileName = tripRecord.getTrackFileName();
               // Throws NullPointerException when the record has no track file name, before any
               // read happens.
               trackFileName.getClass();
               TripPathPointList readTrackPoints = ((TrackingManager) repository).readTrackPoints(trackFileName);
               ElevationProvider elevationHolder = source.elevationProvider;
               TripElevationCalculationUseCase tripElevationCalculator = new TripElevationCalculationUseCase(source, tripRecord, readTrackPoints);
               ElevationProvider elevationService = elevationHolder;
               // An empty track publishes a failure with a null message, and the use case never
               // runs.
               if (readTrackPoints.isEmpty()) {
                  MutableStateFlow resultDispatcher = (MutableStateFlow) source.resultState;
                  FailureResult failureResult = new FailureResult(null);
                  resultDispatcher.getClass();
                  resultDispatcher.setValue(failureResult);
                  return;
               }
               try {
                  ArrayList results = new ArrayList();
                  int size = readTrackPoints.size();
                  // Split the track into chunks of at most 500 points
                  int fullChunks = size / 500;
                  if (size % 500 == 0) {
                     extraChunk = 0;
                  }
                  // Worked example: 1234 points give fullChunks 2 plus one extra chunk, so
                  // capacity is 3 and the chunks cover 0–499, 500–999 and 1000–1233 (234 points).
                  // With 1000 points there are exactly 2 chunks.
                  ArrayList chunks = new ArrayList(extraChunk + fullChunks);
                  // The start >= 0 test also ends the loop if start += 500 overflows int.
                  for (int start = 0; start >= 0 && start < size; start += 500) {
                     int chunkSize = size - start;
                     if (500 <= chunkSize) {
                        chunkSize = 500;
                     }
                     ArrayList chunk = new ArrayList(chunkSize);
                     for (int offset = 0; offset < chunkSize; offset++) {
                        chunk.add(readTrackPoints.get(offset + start));
                     }
                     chunks.add(chunk);
                  }
                  int chunkCount = chunks.size();
                  Iterator chunkIterator = chunks.iterator();
                  while (chunkIterator.hasNext()) {
                     Iterable iterable = (List) chunkIterator.next();
                     int nextIndex = chunkIndex + 1;
                     LocationList locationList = new LocationList();
                     Iterator pointIterator = iterable.iterator();
                     while (pointIterator.hasNext()) {
                        TripPathPoint tripPathPoint = (TripPathPoint) pointIterator.next();
                        locationList.addLocation(tripPathPoint.latitude, tripPathPoint.longitude);
                     }
                     // Lookups run one after another on this thread, and results keeps chunk
                     // order, so the merged elevations line up with the track points.
                     results.add(elevationService.lookup(locationList));
                     // Pause between requests, except after the last one
                     if (chunkIndex < chunkCount - 1) {
                        Thread.sleep(2000L);
                     }
                     chunkIndex = nextIndex;
                  }
                  // Merges into a fresh result seeded with an empty list; a chunk whose elevations
                  // list is null adds nothing.
                  ElevationResult elevationResult = new ElevationResult();
                  elevationResult.setElevations(new ArrayList<>());
                  Iterator resultIterator = results.iterator();
                  resultIterator.getClass();
                  while (resultIterator.hasNext()) {
                     Object next = resultIterator.next();
                     next.getClass();
                     ArrayList elevations = ((ElevationResult) next).getElevations();
                     if (elevations != null) {
                        ArrayList mergedElevations = elevationResult.getElevations();
                        if (mergedElevations != null) {
                           mergedElevations.addAll(elevations);
                        }
                     }
                  }
                  // The use case already holds the record and points from its constructor, so only
                  // the merged elevations are passed.
                  tripElevationCalculator.execute(elevationResult);
                  return;
               } catch (Exception ignored) {
                  MutableStateFlow resultDispatcher = (MutableStateFlow) tripElevationCalculator.deps.resultState;
                  FailureResult failureResult = new FailureResult(null);
                  resultDispatcher.getClass();
                  resultDispatcher.setValue(failureResult);
                  return;
               }
         }
      } catch (Throwable thrown) {
         // Checked exceptions, such as I/O failures during the copy in case 0, leave run() without
         // being wrapped.
         throw rethrowUnchecked(thrown);
      }
   }

   /**
    * The argument order is first payload, kind, then second payload, which differs from the field
    * order.
    */
   public  DispatchRunnable(Object obj, int i, Object obj2) {
      this.kind = i;
      this.first = obj;
      this.second = obj2;
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so it cannot fail; the method never returns normally,
      // and its return type lets callers write throw.
      throw (T) thrown;
   }
}
