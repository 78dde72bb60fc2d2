/*
 * Carries a set of temporary credentials with a start time, an expiry time and a path string. The
 * nested Credentials class holds the secret id, the key and the session token, and the outer bean
 * keeps only a reference to it.
 */
package com.obvarix.app.model.entity.oss;

public class RequestTencentOssBean {
    private Credentials credentials;
    /**
     * startTime and expiredTime are plain longs that start at 0; nothing here checks their range
     * or that one comes before the other.
     */
    private long startTime;
    private long expiredTime;
    private String path;

    public Credentials getCredentials() {
        return credentials;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    // 临时密钥
    public static class Credentials {
        /**
         * Credentials is a static nested class, so it can be built without an outer instance and
         * then passed to setCredentials.
         */
        private String tmpSecretId;
        private String tmpSecretKey;
        private String sessionToken;

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public void setTmpSecretId(String tmpSecretId) {
            this.tmpSecretId = tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public void setTmpSecretKey(String tmpSecretKey) {
            this.tmpSecretKey = tmpSecretKey;
        }

        public String getSessionToken() {
            return sessionToken;
        }

        public void setSessionToken(String sessionToken) {
            this.sessionToken = sessionToken;
        }
    }
}
