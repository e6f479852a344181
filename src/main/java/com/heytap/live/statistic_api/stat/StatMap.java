/*
 * Reusable set of key/value pairs that can be built apart from an event and merged into one
 * through ModelStat.with(StatMap). Every value passes through ModelStat.escapeValue, and the
 * backing map is created only on the first put.
 */
package com.heytap.live.statistic_api.stat;

public class StatMap {
    /**
     * Null until the first with call. getMap returns this map itself, not a copy, so it may be
     * null and edits through it change this StatMap.
     */
    private java.util.HashMap<java.lang.String,java.lang.String> mMap;
    
    /**
     * Private constructor; instances come only from newStatMap.
     */
    private StatMap() {
        super();
    }
    
    public java.util.HashMap<java.lang.String,java.lang.String> getMap() {
        return this.mMap;
    }
    
    public com.heytap.live.statistic_api.stat.StatMap with(java.lang.String key , boolean value) {
        return this.with(key,String.valueOf(value));
    }
    
    public com.heytap.live.statistic_api.stat.StatMap withNBoolean(java.lang.String key , boolean value) {
        return this.with(key,value ? 1 : 0);
    }
    
    public com.heytap.live.statistic_api.stat.StatMap with(java.lang.String key , int value) {
        return this.with(key,String.valueOf(value));
    }
    
    public com.heytap.live.statistic_api.stat.StatMap with(java.lang.String key , long value) {
        return this.with(key,String.valueOf(value));
    }
    
    /**
     * A null value is stored as "", and a repeated key overwrites the earlier value.
     */
    public com.heytap.live.statistic_api.stat.StatMap with(java.lang.String key , java.lang.String value) {
        if(this.mMap==null) {
            this.mMap = new java.util.HashMap();
        }
        this.mMap.put(key,ModelStat.escapeValue(value));
        return this;
    }
    
    public com.heytap.live.statistic_api.stat.StatMap with(java.util.Map<java.lang.String,java.lang.String> data) {
        if(data==null) {
            return this;
        }
        if(this.mMap==null) {
            this.mMap = new java.util.HashMap();
        }
        for( java.util.Map.Entry<java.lang.String,java.lang.String> e:data.entrySet() ) {
            this.mMap.put(e.getKey(),ModelStat.escapeValue(e.getValue()));
        }
        return this;
    }
    
    /**
     * Null and self are ignored. Another StatMap's values are escaped again without change, and a
     * StatMap whose map is null adds nothing.
     */
    public com.heytap.live.statistic_api.stat.StatMap with(com.heytap.live.statistic_api.stat.StatMap sm) {
        if((sm!=null)&&(sm!=this)) {
            this.with(sm.mMap);
        }
        return this;
    }
    
    public static com.heytap.live.statistic_api.stat.StatMap newStatMap() {
        return new StatMap();
    }
}
