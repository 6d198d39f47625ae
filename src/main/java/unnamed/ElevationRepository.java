/*
 * Sends a location list to a remote elevation service and returns the parsed ElevationResult.
 * lookup serializes the payload with the shared Gson from AppContainer and POSTs it with 30-second
 * timeouts. On a 200 reply it reads the body line by line and deserializes it with the same
 * holder. Any other status is recorded to Crashlytics and ends in an IOException, and every
 * failure is recorded and rethrown as a new exception of the same broad kind.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.sequences.Sequence;
import kotlin.text.Charsets;

/**
 * Posts a location list as JSON to the Open-Elevation lookup endpoint (R.string.elevation_lookup_url)
 * and parses the reply into an ElevationResponse.
 */
public final class ElevationRepository implements ElevationProvider {
    /**
     * Supplies the Gson holder and the application context used on each lookup.
     */
    public final AppContainer listener;

    public ElevationRepository(AppContainer listener) {
        this.listener = listener;
    }

    @Override
    public ElevationResult lookup(LocationList payload) throws Exception {
        AppContainer app = this.listener;

        try {
            GsonHolder wrapper = app.getSingletonPrefs();
            String jsonInput = wrapper.gson.toJson(payload);
            // The endpoint URL comes from string resources, so it is read through the application
            // held by the container.
            URL url = new URL(app.app.getString(com.sylevel.vmfit.R.string.elevation_lookup_url));
            URLConnection urlConnection = url.openConnection();
            // If the connection is not HTTP, no request is sent and an empty ElevationResult
            // is returned.
            HttpURLConnection connection = urlConnection instanceof HttpURLConnection ? (HttpURLConnection) urlConnection : null;
            if (connection != null) {
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json; utf-8");
                connection.setDoOutput(true);
                // Both timeouts are in milliseconds, so a connect or read that stalls for 30
                // seconds raises an IOException, which is handled below.
                connection.setReadTimeout(30000);
                connection.setConnectTimeout(30000);

                byte[] input = jsonInput.getBytes(Charsets.UTF_8);
                int inputLength = input.length;
                int responseCode;
                try {
                    try (OutputStream os = connection.getOutputStream()) {
                        os.write(input, 0, inputLength);
                    }
                    // getResponseCode sends the request and waits for the status line. A failure
                    // while writing or connecting disconnects before it is rethrown.
                    responseCode = connection.getResponseCode();
                } catch (IOException e) {
                    connection.disconnect();
                    throw e;
                }

                if (responseCode == 200) {
                    InputStream inputStream = connection.getInputStream();
                    InputStreamReader streamReader = new InputStreamReader(inputStream, Charsets.UTF_8);
                    StringBuilder response = new StringBuilder();

                    // The reader is closed also when reading fails.
                    try (BufferedReader fin = new BufferedReader(streamReader)) {
                        // Lines are joined without separators, which a JSON body tolerates because
                        // line breaks between tokens are only whitespace.
                        for (Iterator iterator = ((Sequence) ChartUtils.lineSequence(fin)).iterator(); iterator.hasNext();) {
                            String line = (String) iterator.next();
                            response.append(line);
                        }
                    }

                    connection.disconnect();
                    return (ElevationResult) wrapper.fromJson(ElevationResult.class, response.toString());
                } else {
                    InputStream errorStream = connection.getErrorStream();
                    InputStreamReader errorStreamReader = new InputStreamReader(errorStream, Charsets.UTF_8);

                    // Drains the error body; its content is not used.
                    try (BufferedReader fin = new BufferedReader(errorStreamReader)) {
                        for (Iterator iterator = ((Sequence) ChartUtils.lineSequence(fin)).iterator(); iterator.hasNext();) {
                            iterator.next();
                        }
                    }

                    connection.disconnect();
                    connection.getResponseCode();
                    FirebaseCrashlytics.getInstance().recordException(new Exception("ElevationRepository:calculateElevationForTrip() got response: " + connection.getResponseCode()));
                    // This IOException is caught by the IOException handler below, recorded a
                    // second time and replaced by another IOException.
                    throw new IOException();
                }
            }
        } catch (MalformedURLException e) {
            e.getMessage();
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new MalformedURLException();
        } catch (IOException e) {
            e.getMessage();
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new IOException();
        } catch (Exception e) {
            e.getMessage();
            FirebaseCrashlytics.getInstance().recordException(e);
            throw new Exception();
        }

        return new ElevationResult();
    }
}
