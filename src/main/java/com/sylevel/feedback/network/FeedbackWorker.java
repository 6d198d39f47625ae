/*
 * Background job that uploads every unsent feedback row from the local SQLite store in one JSON
 * POST, then marks those rows sent and deletes them if the reply confirms it. doWork passes the
 * work to sendAll. sendAll reads the rows where IS_SEND is 0 and takes the app token and package
 * name from the work input data. It builds one body holding a "feedback" array, posts it to the
 * endpoint held in a string resource and reads the whole reply. WorkManager gets success when
 * nothing is pending or the reply's status field is 200. It gets failure when an input key is
 * missing, and retry on any other status or on any exception raised while sending or parsing.
 */
package com.sylevel.feedback.network;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.sylevel.vmfit.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.io.TextStreamsKt;

import unnamed.AppDatabaseHelper;
import unnamed.Closeables;
import unnamed.FeedbackRecord;
import unnamed.JsonSerializer;
import unnamed.RetryStrategy;

public final class FeedbackWorker extends Worker
{
	/**
	 * Kept so sendAll can open the database, read the endpoint resource and pass a context to
	 * RetryStrategy.markSent.
	 */
	public final Context context;

	public FeedbackWorker(final Context context, final WorkerParameters workerParameters)
	{
		super(context, workerParameters);
		this.context = context;
	}

	@Override
	public final ListenableWorker.Result doWork()
	{
		// Building the JSON body declares JSONException (never thrown for these string keys).
		try
		{
			return sendAll();
		}
		catch (JSONException e)
		{
			// Nothing has been marked sent when this branch is reached, so a retry resends the
			// same pending rows.
			return Result.retry();
		}
	}

	/**
	 * Order matters: rows are collected and the database is closed before any network work. Only
	 * the IDs gathered while building the body are later passed to markSent.
	 */
	private ListenableWorker.Result sendAll() throws JSONException
	{
		// Пытаемся отправить все фидбеки разом
		final SQLiteDatabase database = new AppDatabaseHelper(this.context, "SyleVelFeedback.db", null, 6, 1).getWritableDatabase();
		final JsonSerializer jsonSerializer = new JsonSerializer();
		final List<FeedbackRecord> feedbackRecords = new ArrayList<>();
		// The serializer supplies both the column list and readRecord, which turns the current
		// cursor row into a record.
		final Cursor cursorFeedbacks = database.query("FEEDBACK", jsonSerializer.columns(), "IS_SEND = 0", null, null, null, null);
		for (; ;)
		{
			// The loop ends when moveToNext returns false; an empty result leaves the list empty.
			if (!cursorFeedbacks.moveToNext())
			{
				break;
			}
			final FeedbackRecord feedbackRecord = jsonSerializer.readRecord(cursorFeedbacks);
			feedbackRecords.add(feedbackRecord);
		}
		cursorFeedbacks.close();
		database.close();

		// Нечего отправлять
		if (feedbackRecords.isEmpty())
		{
			// This returns before the input data is read, so missing keys only matter when rows
			// are pending.
			return Result.success();
		}

		// Получаем токен приложения и имя пакета
		final Data inputData = getInputData();
		final String appToken = inputData.getString("appToken");
		if (appToken == null)
		{
			// Failure, not retry: a request's input data is fixed, so a later attempt of the same
			// request would miss the key again.
			return Result.failure();
		}
		final String appPackageName = inputData.getString("packageName");
		if (appPackageName == null)
		{
			return Result.failure();
		}

		// Подготавливаем тело
		final JSONObject data = new JSONObject();
		final JSONArray array = new JSONArray();
		// Each ID is added in the same loop as its JSON object, so the list holds exactly the rows
		// in the body.
		final List<Long> idListOfSentFeedbackRecords = new ArrayList<>(feedbackRecords.size());
		for (FeedbackRecord feedbackRecord : feedbackRecords)
		{
			final JSONObject feedbackJson = new JSONObject();
			// Fifteen fields go into each record. If any value is a null reference, org.json's put
			// drops that key instead of storing null.
			feedbackJson.put("feedbackEmail", feedbackRecord.email);
			feedbackJson.put("feedbackRating", feedbackRecord.rating);
			feedbackJson.put("feedbackText", feedbackRecord.text);
			feedbackJson.put("appName", feedbackRecord.appName);
			feedbackJson.put("appVersionName", feedbackRecord.appVersionName);
			feedbackJson.put("appVersionCode", feedbackRecord.appVersionCode);
			feedbackJson.put("deviceModel", feedbackRecord.deviceModel);
			feedbackJson.put("deviceOs", feedbackRecord.deviceOs);
			feedbackJson.put("deviceOsVersion", feedbackRecord.deviceOsVersion);
			feedbackJson.put("deviceSdk", feedbackRecord.deviceSdk);
			feedbackJson.put("deviceDpi", feedbackRecord.deviceDpi);
			feedbackJson.put("deviceScreenWidth", feedbackRecord.deviceScreenWidth);
			feedbackJson.put("deviceScreenHeight", feedbackRecord.deviceScreenHeight);
			feedbackJson.put("deviceLocale", feedbackRecord.deviceLocale);
			feedbackJson.put("deviceRoot", feedbackRecord.deviceRoot);
			array.put(feedbackJson);
			idListOfSentFeedbackRecords.add(feedbackRecord.id);
		}
		// Body shape: {"feedback": [ {...}, ... ]}, with one element per pending row.
		data.put("feedback", array);

		// Отправляем
		HttpURLConnection connection = null;
		try
		{
			final String endPoint = this.context.getString(R.string.feedback_endpoint);
			// A malformed endpoint string throws here, before any connection exists, and ends in
			// the retry branch.
			final URL urlPost = new URL(endPoint);
			connection = (HttpURLConnection)urlPost.openConnection();
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json; utf-8");
			connection.setRequestProperty("X-Application", appToken);
			connection.setRequestProperty("X-Package", appPackageName);
			connection.setDoOutput(true);
			// Only the read timeout is set, 60000 ms (60 s); the connect timeout keeps its
			// default.
			connection.setReadTimeout(60000);
			final Charset charset = StandardCharsets.UTF_8;
			final byte[] postDataBytes = data.toString().getBytes(charset);
			// Closing the stream through try-with-resources finishes the request body before the
			// reply is read.
			try (OutputStream outputStream = connection.getOutputStream())
			{
				outputStream.write(postDataBytes);
			}

			// Получаем ответ
			final BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), charset));
			final StringBuilder content = new StringBuilder();
			try
			{
				// Lines are joined without separators, which still gives valid JSON because line
				// breaks between tokens are only whitespace.
				final Iterator linesIterator = TextStreamsKt.lineSequence(in).iterator();
				while (linesIterator.hasNext())
				{
					final String line = (String) linesIterator.next();
					content.append(line);
				}
			}
			catch (Throwable throwable)
			{
				// Закрываем поток, сохраняя исходную ошибку
				Closeables.closeFinally(in, throwable);
				throw throwable;
			}
			// The normal path closes the reader here; the catch above closes it only when reading
			// fails.
			in.close();

			// Валидируем
			final String resultJson = content.toString();
			final JSONObject responseJson = new JSONObject(resultJson);
			// Success depends on the status field in the reply body, not on the HTTP response
			// code. A missing "status" or "data" key throws and also retries.
			final int status = responseJson.getInt("status");
			responseJson.getJSONObject("data"); // ответ обязан содержать "data"
			// Example: {"status":200,"data":{}} takes this branch, while {"status":500,"data":{}}
			// retries and leaves the rows unchanged.
			if (status == HttpURLConnection.HTTP_OK)
			{
				for (Long idListOfSentFeedbackRecord : idListOfSentFeedbackRecords)
				{
					// Помечаем отправленные
					RetryStrategy.markSent(this.context, idListOfSentFeedbackRecord);
				}
				final SQLiteDatabase cleanupDatabase = new AppDatabaseHelper(this.context, "SyleVelFeedback.db", null, 6, 1).getWritableDatabase();
				cleanupDatabase.beginTransaction(); // запускаем транзакцию
				// The delete removes every row whose flag is 1, including rows marked by earlier
				// runs.
				final int deletedRowCount = cleanupDatabase.delete("FEEDBACK", "IS_SEND = 1", null);
				// The transaction commits only when at least one row was deleted; with zero
				// deletions endTransaction rolls back, and the table stays the same either way.
				if (deletedRowCount > 0)
				{
					cleanupDatabase.setTransactionSuccessful(); // помечаем, что транзакция прошла успешно
				}
				cleanupDatabase.endTransaction(); // завершаем транзакцию
				cleanupDatabase.close();
				connection.disconnect();
				return Result.success();
			}
			else
			{
				connection.disconnect();
				return Result.retry(); // отправляем повторно позже
			}
		}
		catch (Exception ignored)
		{
			// connection is still null when the failure came before openConnection, for example
			// from a bad endpoint URL.
			if (connection != null)
			{
				connection.disconnect();
			}
			return Result.retry(); // отправляем повторно позже
		}
	}
}
