/*
 * Holds policy and terms text in a single DataBean next to a success flag and an error pair. Each
 * getter returns what its setter stored, with no checks or defaults beyond Java's null and false.
 */
package com.torletor.troops.webservices.entityResponse;

public class GetPrivacyPolicyResponse {

    /**
     * Data : {"AboutUs":"string","AuthToken":"string","PrivacyPolicy":"string","TermsConditions":"string","Username":"string"}
     * ErrorDetail : {"ErrorDetails":"string","ErrorMessage":"string"}
     * Result : true
     */

    private DataBean Data;
    /**
     * Null until set, independent of Result.
     */
    private ErrorDetailBean ErrorDetail;
    /**
     * Reads false when never set.
     */
    private boolean Result;

    /**
     * Returns null when no Data was set, so its text getters need a guard.
     */
    public DataBean getData() {
        return Data;
    }

    public ErrorDetailBean getErrorDetail() {
        return ErrorDetail;
    }

    public boolean isResult() {
        return Result;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public void setErrorDetail(ErrorDetailBean ErrorDetail) {
        this.ErrorDetail = ErrorDetail;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    /**
     * AboutUs, PrivacyPolicy and TermsConditions are Strings returned unchanged, so any formatting
     * in them reaches the caller as is.
     */
    public static class DataBean {
        /**
         * AboutUs : string
         * AuthToken : string
         * PrivacyPolicy : string
         * TermsConditions : string
         * Username : string
         */

        private String AboutUs;
        /**
         * Object-typed despite the string sample, so callers must cast or convert.
         */
        private Object AuthToken;
        private String PrivacyPolicy;
        private String TermsConditions;
        /**
         * Likewise Object-typed, unlike the String text fields beside it.
         */
        private Object Username;

        public String getAboutUs() {
            return AboutUs;
        }

        public Object getAuthToken() {
            return AuthToken;
        }

        public String getPrivacyPolicy() {
            return PrivacyPolicy;
        }

        public String getTermsConditions() {
            return TermsConditions;
        }

        public Object getUsername() {
            return Username;
        }

        public void setAboutUs(String AboutUs) {
            this.AboutUs = AboutUs;
        }

        public void setAuthToken(Object AuthToken) {
            this.AuthToken = AuthToken;
        }

        public void setPrivacyPolicy(String PrivacyPolicy) {
            this.PrivacyPolicy = PrivacyPolicy;
        }

        public void setTermsConditions(String TermsConditions) {
            this.TermsConditions = TermsConditions;
        }

        public void setUsername(Object Username) {
            this.Username = Username;
        }
    }

    /**
     * A separate type from the same-named error classes in the other responses, so instances are
     * not interchangeable.
     */
    public static class ErrorDetailBean {
        /**
         * ErrorDetails : string
         * ErrorMessage : string
         */

        private String ErrorDetails;
        /**
         * Both strings default to null and are set independently.
         */
        private String ErrorMessage;

        public String getErrorDetails() {
            return ErrorDetails;
        }

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public void setErrorDetails(String ErrorDetails) {
            this.ErrorDetails = ErrorDetails;
        }

        public void setErrorMessage(String ErrorMessage) {
            this.ErrorMessage = ErrorMessage;
        }
    }
}
