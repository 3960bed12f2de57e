/*
 * Persists accounts in a local SQLite user table. Most reads and writes run as task objects on a
 * two-thread scheduled pool and share the database field. Load tasks post their results as
 * messages to the shared handler, and each load call first records its listener in a field.
 */
package com.pelmevo.gamesdk.userstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.UsersLoadCallback;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 对所有账号进行存储
 */
public class UserDataStore {

    static UserDataStore instance;

    final UserDbHelper dbHelper;
    SQLiteDatabase database;
    UsersLoadCallback loadListener;
    UsersLoadCallback lastUserListener;
    ScheduledExecutorService executor;
    Handler handler = new StoreHandler(this);
    public UserDataStore(Context context){
        dbHelper = new UserDbHelper(context);
        database = dbHelper.getWritableDatabase();
        // With two threads, two queued tasks can run at once, so a load queued right after a save
        // is not guaranteed to see it.
        executor = Executors.newScheduledThreadPool(2);
    }
    /**
     * Created lazily; later calls ignore the context they pass.
     */
    public static UserDataStore getInstance(Context context){
        if(instance == null){
            instance = new UserDataStore(context);
        }
        return instance;
    }

     /**
      * Runs synchronously on the caller's thread. DeleteUserTask and SaveUserTask call it from
      * pool threads.
      */
     void deleteUserById(String uid){
        if(database == null){
            database = dbHelper.getReadableDatabase();
        }
         try {
             database.delete("user","uid=?", new String[]{uid});
         }catch (Exception e){
             e.printStackTrace();
         }
    }
    /**
     * Runs on the caller's thread and deletes every row, since a null where clause matches all
     * rows.
     */
    public void clearUsers(){
        try {
            database = dbHelper.getReadableDatabase();
            database.delete("user",null,null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void saveUser(User user){
        executor.execute(new SaveUserTask(this,user));
    }

    public void loadUsers(UsersLoadCallback listener){
        // Only the latest listener is kept, so a second call made before the first result arrives
        // replaces it.
        this.loadListener = listener;
        if(database == null){
            database = dbHelper.getReadableDatabase();
        }
        executor.execute(new LoadUsersTask(this));
    }
    public void deleteUser(String uid){
        executor.execute(new DeleteUserTask(this,uid));
    }
    public void updateUserRecord(String token,int uid,String tim){
        // The task takes its arguments in the order tim, uid, token, which differs from this
        // method's order.
        executor.execute(new UpdateUserRecordTask(this,tim,uid,token));
    }
    public void updateUserToken(String token,String mobile){
        executor.execute(new UpdateUserTokenTask(this,mobile,token));
    }
    public void updateLoginUser(User loginUser){
        executor.execute(new UpdateLoginUserTask(this,loginUser));
    }

    public void loadLastUser(UsersLoadCallback listener) {
        this.lastUserListener = listener;
        if(database == null){
            database = dbHelper.getReadableDatabase();
        }
        executor.execute(new LoadLastUserTask(this));
    }
}
