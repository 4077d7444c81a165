/*
 * Keeps one Process object as JSON under a single preference key, using Gson to write it out and
 * read it back. Each mutator reads the stored Process, changes it in memory and writes the whole
 * JSON back. When no Process is stored, the mutators do nothing, so setProcess must run before
 * addResult or setCurrentProcessStatus has any effect.
 */
package fmy.latian.storysplit.v21.data.sharedPref;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import fmy.latian.storysplit.v21.data.model.Process;
import fmy.latian.storysplit.v21.data.model.Video;
import fmy.latian.storysplit.v21.util.CommonUtil;
import fmy.latian.storysplit.v21.util.ConstantVariables;

import java.util.ArrayList;
import java.util.List;

public class SharedPrefRepository {

    SharedPrefHelper sharedPrefHelper;
    Gson gson;

    public SharedPrefRepository(SharedPreferences sharedPref) {
        sharedPrefHelper = new SharedPrefHelper(sharedPref);
        gson = new Gson();
    }

    public void addResult(Video result) {
        Process process = getCurrentProcess();
        if (process != null) {
            List<Video> results = process.getResult();
            // A null or empty list is replaced by a new list holding only this result; a non-empty
            // list is appended to, so two stored videos become three.
            if (results == null || results.size() <= 0) {
                results = new ArrayList<>();
                results.add(result);
            } else {
                results.add(result);
            }

            process.setResult(results);
            sharedPrefHelper.put(ConstantVariables.SHARED_PREF_KEY_PROCESS, gson.toJson(process));
        }
    }

    public Process getCurrentProcess() {
        Process process = null;
        String json = sharedPrefHelper.get(ConstantVariables.SHARED_PREF_KEY_PROCESS, "");
        if (!CommonUtil.isStringNullOrEmpty(json)) {
            process = gson.fromJson(json, Process.class);
        }
        return process;
    }

    public void setCurrentProcessStatus(int status) {
        Process process = getCurrentProcess();
        if (process != null) {
            process.setStatus(status);
            setProcess(process);
        }
    }

    public void setProcess(Process process) {
        sharedPrefHelper.put(ConstantVariables.SHARED_PREF_KEY_PROCESS, gson.toJson(process));
    }
}
