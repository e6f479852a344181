/*
 * Stores and reads back a three-level tree of A/B-test data in the SQLite tables that
 * DatabaseHelper creates: layers, the groups in each layer, and the parameters in each group. A
 * single shared instance opens one writable database in its constructor, and the instance methods
 * all work through it. insert writes a tree top-down, so each child row's parent key already
 * exists. queryALL rebuilds the tree from any layer-table query by running a nested query per
 * layer and per group; search, queryLayer and queryLayerList only supply its SQL. The update
 * methods change rows in place, and deleteAllTable clears the three tables children first.
 */
package com.duowan.kindsActivity.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.duowan.kindsActivity.bean.GroupEntity;
import com.duowan.kindsActivity.bean.LayerEntity;
import com.duowan.kindsActivity.bean.ParamEntity;
import com.duowan.mobile.main.kinds.Logger;

import java.util.ArrayList;
import java.util.List;

public class AbTestDbManager {
    private DatabaseHelper    dbHelper;
    private SQLiteDatabase    db;
    private static final String                TAG      = "DatabaseHelper";
    /**
     * volatile lets the double-checked locking in getInstance see a fully constructed instance.
     */
    private static volatile AbTestDbManager    instance = null;

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * threads that both saw null from each building one. Only the context from the first call is
     * used; contexts passed later are ignored.
     */
    public static AbTestDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AbTestDbManager.class) {
                if (instance == null)
                    instance = new AbTestDbManager(context);
            }
        }
        return instance;
    }

    private AbTestDbManager(Context context) {
        Logger.INSTANCE.i(TAG,"DBManager --> Constructor");
        dbHelper = new DatabaseHelper(context);
        // The first open runs DatabaseHelper.onCreate or onUpgrade as needed, and every open runs
        // onOpen, which turns on foreign keys. From then on, parents must be inserted before their
        // children and deleted after them.
        db = dbHelper.getWritableDatabase();
    }
    
    /**
     * Each row is written in its own transaction, so rows written before a failure stay. The order
     * is the layer, then its groups, then each group's params, so every parent exists before its
     * children. A duplicate layer_id or group testId breaks a primary key and jumps to the catch,
     * which skips all remaining rows.
     */
    public void insert(List<LayerEntity> layerList) {
        Logger.INSTANCE.i(TAG,"DBManager --> add");
        try {
            for (LayerEntity layer : layerList) {
                db.beginTransaction();
                // Positional values fill layer_id, layer_name and testId, and the layer's testId
                // column holds its current group.
                db.execSQL("INSERT INTO " + DatabaseHelper.LAYER_TABLE_NAME
                        + " VALUES( ?, ?,?)",
                        new Object[] { layer.getLayerId(), layer.getLayerName(),layer.getCurrentGroup() });
                db.setTransactionSuccessful();
                db.endTransaction();
                
                for (GroupEntity group : layer.getGroups()) {
                    db.beginTransaction();
                    db.execSQL("INSERT INTO " + DatabaseHelper.GROUP_TABLE_NAME
                            + " VALUES( ?,?,?)",
                            new Object[] { group.getTestId(), group.getName(),layer.getLayerId()});
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    
                    for (ParamEntity param : group.getParams()) {
                        db.beginTransaction();
                        // null lets AUTOINCREMENT assign _id. The other values fill expermentId,
                        // code, val and testId in table order, and testId links the param to its
                        // group.
                        db.execSQL("INSERT INTO " + DatabaseHelper.PARAM_TABLE_NAME
                                + " VALUES( null,?,?,?,?)",
                                new Object[] { param.getExperimentId(), param.getCode(),param.getValue(),group.getTestId() });
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }
                    
                }
                
            }
        } catch (Exception e) {
            e.printStackTrace();
            // When an execSQL threw, its transaction is still open. Ending it without
            // setTransactionSuccessful rolls back that one row.
            db.endTransaction();
        }
    }
    
    public void deleteAllTable() {
        String delParamTable = "DELETE FROM " + DatabaseHelper.PARAM_TABLE_NAME;
        String delGroupTable = "DELETE FROM " + DatabaseHelper.GROUP_TABLE_NAME;
        String delLayerTable = "DELETE FROM " + DatabaseHelper.LAYER_TABLE_NAME;
        // Params go first, then groups, then layers. With foreign keys on, deleting a parent that
        // child rows still reference would fail.
        db.execSQL(delParamTable);
        db.execSQL(delGroupTable);
        db.execSQL(delLayerTable);
    }
    
    
    /**
     * sql must select layer rows that include the columns layer_id, layer_name and testId. args
     * may be null when sql has no placeholders. With L layers and G groups in total it runs 1 + L
     * + G queries; for example, 2 layers with 3 groups each take 1 + 2 + 6 = 9.
     */
    public List<LayerEntity> queryALL(String sql,String[] args) {
        Logger.INSTANCE.i(TAG,"DBManager --> query");
        List<LayerEntity> layerList = new ArrayList<LayerEntity>();
        Cursor cursor = db.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            LayerEntity layer = new LayerEntity();
            layer.setLayerId(cursor.getString(cursor.getColumnIndex("layer_id")));
            layer.setLayerName(cursor.getString(cursor.getColumnIndex("layer_name")));
            layer.setCurrentGroup(cursor.getInt(cursor.getColumnIndex("testId")));
            
            // Groups are ordered by testId, so each layer's group list comes back in ascending
            // testId order.
            String querySql = "SELECT * FROM " + DatabaseHelper.GROUP_TABLE_NAME + " where layer_id = ? ORDER BY testId ";
            Cursor groupCursor = db.rawQuery(querySql, new String[]{layer.getLayerId()});
            List<GroupEntity> groupList = new ArrayList<GroupEntity>();
            while (groupCursor.moveToNext()) {
                GroupEntity group = new GroupEntity();
                group.setName(groupCursor.getString(groupCursor.getColumnIndex("name")));
                group.setTestId(groupCursor.getInt(groupCursor.getColumnIndex("testId")));
                
                String queryParam = "SELECT * FROM " + DatabaseHelper.PARAM_TABLE_NAME+ " where testId = ?";
                // rawQuery binds only strings, so the int testId goes in as text. The INTEGER
                // affinity of the column makes "7" compare equal to 7.
                Cursor cursorParam = db.rawQuery(queryParam, new String[]{String.valueOf(group.getTestId())});
                List<ParamEntity> paramList = new ArrayList<ParamEntity>();
                while (cursorParam.moveToNext()) {
                    ParamEntity param = new ParamEntity();
                    param.setCode(cursorParam.getString(cursorParam.getColumnIndex("code")));
                    param.setExperimentId(cursorParam.getInt(cursorParam.getColumnIndex("expermentId")));
                    param.setValue(cursorParam.getString(cursorParam.getColumnIndex("val")));
                    paramList.add(param);
                }
                
                group.setParams(paramList);
                groupList.add(group);
                // The param cursor is closed after each group, so at most one param cursor is open
                // at a time.
                cursorParam.close();
            }
            layer.setGroups(groupList);
            groupCursor.close();
            layerList.add(layer);
        }
        cursor.close();
        return layerList;
    }

    public void closeDB() {
        Logger.INSTANCE.i(TAG,"DBManager --> closeDB");
        db.close();
    }
    
    /**
     * The % wrapping matches the keyword anywhere in layer_id or layer_name, so "ab" matches
     * "xabc". A % or _ inside the keyword also acts as a wildcard.
     */
    public List<LayerEntity> search(String keyword) {
        String sql = "SELECT * FROM " + DatabaseHelper.LAYER_TABLE_NAME + " where layer_id like ? or layer_name like ? order by layer_name";
        return queryALL(sql,new String[]{"%"+keyword+"%", "%"+keyword+"%"});
    }
    
    /**
     * layer_id is the primary key, so at most one row can match, and null means no layer has this
     * id.
     */
    public LayerEntity queryLayer(String layerId) {
        String sql = "SELECT * FROM " + DatabaseHelper.LAYER_TABLE_NAME + " where layer_id = ? ";
        List<LayerEntity> list = queryALL(sql,new String[]{layerId});
        if (list.size()==1) {
            return list.get(0);
        }else {
            return null;
        }
    }
    
    public List<LayerEntity> queryLayerList() {
        String sql = "SELECT * FROM " + DatabaseHelper.LAYER_TABLE_NAME + " ORDER BY layer_id ";
        // null args are used because this SQL has no placeholders.
        return queryALL(sql,null);
    }
    
    /**
     * layer_id is written back as the same value it matches on. The return value is the count of
     * rows changed: 1 if the layer exists, otherwise 0, and no row is inserted.
     */
    public int updateLayer(String layerId, String name,int currentGroup) {
        ContentValues cv = new ContentValues();
        cv.put("layer_id", layerId);
        cv.put("layer_name", name);
        cv.put("testId", currentGroup);
        String[] args = {layerId};
        return db.update(DatabaseHelper.LAYER_TABLE_NAME, cv, "layer_id=?", args);
    }
    
    /**
     * Each param sets val on the rows of group testId that share its code, and expermentId is left
     * as it was. A param with no matching row changes nothing. Several rows with the same code in
     * the group all get the new value.
     */
    public void updateCustomParam(int testId,List<ParamEntity> paramList) {
        for (ParamEntity param:paramList) {
            ContentValues cv = new ContentValues();
            String[] args = {String.valueOf(testId),param.getCode()};
            cv.put("code", param.getCode());
            cv.put("val", param.getValue());
            db.update(DatabaseHelper.PARAM_TABLE_NAME, cv, "testId=? and code=?", args);
        }
        
    }
    
    /**
     * Uses the same column mapping as the param loop in queryALL, for one group. It returns an
     * empty list when the group has no params.
     */
    public List<ParamEntity> queryParam(int id) {
        String querySql = "SELECT * FROM " + DatabaseHelper.PARAM_TABLE_NAME+ " where testId = ?";
        Cursor cursor = db.rawQuery(querySql, new String[]{String.valueOf(id)});
        List<ParamEntity> paramList = new ArrayList<ParamEntity>();
        while (cursor.moveToNext()) {
            ParamEntity param = new ParamEntity();
            param.setCode(cursor.getString(cursor.getColumnIndex("code")));
            param.setExperimentId(cursor.getInt(cursor.getColumnIndex("expermentId")));
            param.setValue(cursor.getString(cursor.getColumnIndex("val")));
            paramList.add(param);
        }
        cursor.close();
        return paramList;
    }
    
    /**
     * testId is the primary key, so the loop runs at most once. With no match, the returned
     * GroupEntity is a fresh one on which no setter was called.
     */
    public GroupEntity queryGroup(int id) {
        String querySql = "SELECT * FROM " + DatabaseHelper.GROUP_TABLE_NAME+ " where testId = ?";
        Cursor cursor = db.rawQuery(querySql, new String[]{String.valueOf(id)});
        GroupEntity group = new GroupEntity();
        while (cursor.moveToNext()) {
            group.setName(cursor.getString(cursor.getColumnIndex("name")));
            group.setTestId(cursor.getInt(cursor.getColumnIndex("testId")));
            String queryParam = "SELECT * FROM " + DatabaseHelper.PARAM_TABLE_NAME+ " where testId = ?";
            Cursor cursorParam = db.rawQuery(queryParam, new String[]{String.valueOf(group.getTestId())});
            List<ParamEntity> paramList = new ArrayList<ParamEntity>();
            while (cursorParam.moveToNext()) {
                ParamEntity param = new ParamEntity();
                param.setCode(cursorParam.getString(cursorParam.getColumnIndex("code")));
                param.setExperimentId(cursorParam.getInt(cursorParam.getColumnIndex("expermentId")));
                param.setValue(cursorParam.getString(cursorParam.getColumnIndex("val")));
                paramList.add(param);
            }
            group.setParams(paramList);
            cursorParam.close();
        }
        cursor.close();
        return group;
    }
}
