/*
 * Each shareable account is just a name and a type, stored in a users file under a trlSdk folder.
 * Lists convert to and from JSON arrays of objects with name and type keys. Saving loads the
 * stored list through loadUsers, and each read hands its result to the listener it was started
 * for.
 */
package com.pelmevo.gamesdk.userstore;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.utils.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 可以共享的账号
 * 把账号保存到外部储存路径中
 */
public class ShareUserStore {
    static ShareUserStore instance;
    Context context;
    ShareUsersCallback listener;
    private final String folderName = "trlSdk";
    private final String userFileName = "users";
    private ShareUserStore(Context context){
        this.context = context;
    }
    /**
     * This initializer is written after the constructor, but like all field initializers it runs
     * before the constructor body.
     */
    Handler handler = new ShareUserHandler(this);

    public static ShareUserStore getInstance(Context context) {
        if(instance == null){
            instance = new ShareUserStore(context);
        }
        return instance;
    }


    List parseUsers(JSONArray jsonArray) {
        // Null or empty input returns null rather than an empty list. Missing keys read as an
        // empty name and type 0.
        if(jsonArray!=null && jsonArray.length()>0){
            List list = new ArrayList<>();
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                ShareUser user = new ShareUser();
                user.setName(jsonObj.optString("name"));
                user.setType(jsonObj.optInt("type"));
                list.add(user);
            }
            return list;
        }
        return null;
    }

    JSONArray toJsonArray(List<ShareUser> lists) {
        // Null or empty input returns null. An entry whose put fails is skipped, and the rest are
        // still added.
        if(lists !=null && lists.size()>0){
            JSONArray jsonArray = new JSONArray();
            for(ShareUser user : lists){
                try {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("name", user.getName());
                    jsonObj.put("type",  user.getType());
                    jsonArray.put(jsonObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return jsonArray;
        }
        return null;
    }

    public synchronized void saveUser(ShareUser user){
        if(!DensityUtils.isExternalStorageAvailable()){
            return;
        }
        // loads the stored users first, the callback then stores the new user
        loadUsers(new SaveShareUserTask(this,user));
    }

    public synchronized void loadUsers(ShareUsersCallback listener){
        this.listener = listener;
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),folderName);
        File file = new File(folder,userFileName);
        // Without a file, the listener is called at once on this thread with null; otherwise a new
        // thread reads the file.
        if(!file.exists()){
            if(this.listener != null){
                this.listener.onUsersLoaded(null);
            }
        }else {
            LoadShareUsersTask task = new LoadShareUsersTask(this,file,listener);
            task.start();
        }
    }
}
