/*
 * Performs one HTTP call off the main thread and hands the result to an ApiResponse callback on
 * the main thread. doInBackground picks a request routine from the method string. Each routine
 * stores the status code and body in shared fields, and onPostExecute reads those fields to choose
 * between passing the body through and sending a built error JSON. A saved session key, when
 * present, is sent as a token header on every request. Each instance can run only once, since an
 * AsyncTask executes a single time.
 */
package com.sollador.squad.Response;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sollador.squad.Constants.AppConstant;
import com.sollador.squad.Utils.SharedPrefsUtils;
import com.sollador.squad.Utils.StringUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class NetworkResponse extends AsyncTask<String, String, String> {

    /**
     * Body text of a successful read; it stays null when the request throws before the body is
     * read.
     */
    private String responseData;
    /**
     * Status code from the server; it stays 0 if the connection fails before any response arrives,
     * and onPostExecute then treats the call as an error.
     */
    private int responseCode;
    private String Url;
    private String Method;
    /**
     * Caller-chosen tag passed back unchanged, so one ApiResponse can tell its different calls
     * apart.
     */
    private int event;
    private Context context;
    private ApiResponse apiResponse;
    /**
     * The empty defaults mean a constructor without a payload still writes "{}" or "[]" if the
     * call is routed to a POST routine.
     */
    private JSONObject jsonObject = new JSONObject();
    private JSONArray jsonArray = new JSONArray();

    public NetworkResponse(Context context, ApiResponse apiResponse, int event, String url, String method)
    {
        this.apiResponse = apiResponse;
        this.event = event;
        this.Url = url;
        this.Method = method;
        this.context = context;
    }

    public NetworkResponse(Context context, ApiResponse apiResponse, int event, String url, String method, JSONArray jsonArray)
    {
        this.apiResponse = apiResponse;
        this.event = event;
        this.Url = url;
        this.Method = method;
        this.context = context;
        // Payload written as the body only by the "POSTT" routine.
        this.jsonArray = jsonArray;
    }

    public NetworkResponse(Context context, ApiResponse apiResponse, int event, String url, String method,JSONObject jsonObject)
    {
        this.apiResponse = apiResponse;
        this.event = event;
        this.Url = url;
        this.Method = method;
        this.context = context;
        // Payload written as the body only by the "POST" routine.
        this.jsonObject = jsonObject;
    }

    /**
     * Dispatch uses the exact, case-sensitive method string, and params is never read. Any other
     * value skips the network entirely, which leaves responseCode at 0, so the callback receives
     * the error JSON.
     */
    @Override
    protected String doInBackground(String... params) {

        if (Method.equals("GET"))
            getMethodData();
        else if (Method.equals("POST"))
            postMethodData();
        else if (Method.equals("POSTT"))
            posttMethodData();

        return responseData;
    }

    /**
     * Sends jsonObject as a UTF-8 JSON body and reads the whole reply into responseData; any
     * exception is printed and swallowed, leaving the fields as they were.
     */
    private void postMethodData()
    {
        try
        {
            URL url = new URL(Url);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setRequestMethod(Method);

            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

            // The empty default means no authorization header is sent when the user has no stored
            // session.
            String authToken = SharedPrefsUtils.getSharedPrefString(context,AppConstant.USER_INFO, AppConstant.SESSION_KEY,"");

            Log.d("PlusOneDummyView", "postMethodData: session");

            if (!StringUtils.isNullOrEmpty(authToken))
            {
                conn.setRequestProperty("AUTHORIZATION", "Token " + authToken);

                Log.e("PlusOneDummyView", "postMethodData: token attached");

            }

            // Must be set before getOutputStream so the connection accepts a request body.
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            os.write(jsonObject.toString().getBytes("UTF-8"));
            os.flush();
            os.close();

            // Reading the code sends the request. For error statuses such as 404, getInputStream
            // below throws, so only responseCode is recorded and responseData stays null.
            responseCode = conn.getResponseCode();

            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuffer sb = new StringBuffer();
            String line;

            // readLine strips line breaks, so a multi-line reply is joined into a single line.
            while ((line = in.readLine()) != null)
            {
                sb.append(line);
            }
            in.close();

            responseData = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // POST request whose body is the JSON array instead of the JSON object
    private void posttMethodData()
    {
        try
        {
            URL url = new URL(Url);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setRequestMethod("POST");

            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");

            String authToken = SharedPrefsUtils.getSharedPrefString(context,AppConstant.USER_INFO, AppConstant.SESSION_KEY,"");

            Log.d("PlusOneDummyView", "postMethodData: session");

            if (!StringUtils.isNullOrEmpty(authToken))
            {
                conn.setRequestProperty("AUTHORIZATION", "Token " + authToken);

                Log.e("PlusOneDummyView", "postMethodData: token attached");

            }

            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            os.write(jsonArray.toString().getBytes("UTF-8"));
            os.flush();
            os.close();

            responseCode = conn.getResponseCode();

            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuffer sb = new StringBuffer();
            String line;

            while ((line = in.readLine()) != null)
            {
                sb.append(line);
            }
            in.close();

            responseData = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same read path as postMethodData, but it sends no body and no content type.
     */
    private void getMethodData() {

        try
        {
            URL url = new URL(Url);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setRequestMethod(Method);

            String authToken = SharedPrefsUtils.getSharedPrefString(context,AppConstant.USER_INFO, AppConstant.SESSION_KEY,"");

            Log.d("PlusOneDummyView", "getMethodData: Session");

            if (!StringUtils.isNullOrEmpty(authToken))
            {
                conn.setRequestProperty("Authorization", "Token " + authToken);
            }

            responseCode = conn.getResponseCode();

            Log.e("PlusOneDummyView", "getMethodData: "+responseCode );

            BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            StringBuffer sb = new StringBuffer();
            String line;

            while ((line = in.readLine()) != null)
            {
                sb.append(line);
            }
            in.close();

            responseData = sb.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(String value) {
        super.onPostExecute(value);

        // Only exactly 200 passes the server body through; any other code, including other 2xx
        // codes such as 201, takes the error branch.
        if (responseCode == 200)
        {
            apiResponse.getApiData(event, responseCode, responseData);
        }
        else
            {
                // For example, a 404 yields {"message":"404 Error !","success":false}, so callers
                // can parse both branches with the same message and success keys.
                JSONObject object = new JSONObject();
                try
                {
                    object.put("message",""+responseCode+" Error !");
                    object.put("success",false);
                }catch (Exception exception){
                    exception.printStackTrace();
                }
                apiResponse.getApiData(event, responseCode, object.toString());
            }
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
    }
}
