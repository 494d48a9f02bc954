package com.valrotia.http;

import android.os.AsyncTask;

import com.valrotia.fantasyfivegenerator.Constants;
import com.valrotia.fantasyfivegenerator.Result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Fetches the past draws from the results server as a JSON array of rows named like the database
 * columns. Reports them to the listener on the main thread, or a failure when the server can't be
 * reached or answers with an error or data it can't read.
 */
public class HTTPGetResults extends AsyncTask<Void, Void, ArrayList<Result>> {

    private final HTTPGetResultsInterface listener;
    private int status;

    public HTTPGetResults(HTTPGetResultsInterface listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<Result> doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Constants.RESULTS_URL).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                return null;
            }
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
            }
            JSONArray rows = new JSONArray(body.toString());
            ArrayList<Result> results = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                results.add(new Result(row.getInt("result_id"), row.getInt("result_num_1"), row.getInt("result_num_2"),
                        row.getInt("result_num_3"), row.getInt("result_num_4"), row.getInt("result_num_5"), row.getString("result_time")));
            }
            return results;
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Result> results) {
        if (results == null) {
            listener.onGetResultsFailed();
        } else {
            listener.onGetResults(status, results);
        }
    }

} // End of class
