/*
 * Holds a list of followed sub-constituency records with a success flag and an error pair. The top
 * level pairs Result and ErrorDetail with a Data list whose elements are DataBean entries. Every
 * member is a plain field behind a getter and setter with no checks, so values stay exactly as
 * set.
 */
package com.torletor.troops.webservices.entityResponse;

import java.util.List;

public class GetMyFollowedSubConstituencyRes {

    /**
     * Data : [{"AuthToken":"string","Constituency":"string","ConstituencyId":0,"CoverImage":"string","Id":0,"Logo":"string","SubConstituency":"string","SubConstituencyId":0,"Type":"string","Username":"string"}]
     * ErrorDetail : {"ErrorDetails":"string","ErrorMessage":"string"}
     * Result : true
     */

    private ErrorDetailBean ErrorDetail;
    /**
     * Defaults to false until set, so a freshly built instance reads as a failure.
     */
    private boolean Result;
    /**
     * Null until setData runs; an empty list and a missing list stay different states that callers
     * must check for.
     */
    private List<DataBean> Data;

    public ErrorDetailBean getErrorDetail() {
        return ErrorDetail;
    }

    public boolean isResult() {
        return Result;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it show through in
     * this object.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setErrorDetail(ErrorDetailBean ErrorDetail) {
        this.ErrorDetail = ErrorDetail;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Declared here rather than shared, so it is not assignment-compatible with the
     * ErrorDetailBean types of the other response classes.
     */
    public static class ErrorDetailBean {
        /**
         * ErrorDetails : string
         * ErrorMessage : string
         */

        private String ErrorDetails;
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

    /**
     * One followed entry; the int identifiers read 0 when unset, which callers cannot tell apart
     * from a real 0.
     */
    public static class DataBean {
        /**
         * AuthToken : string
         * Constituency : string
         * ConstituencyId : 0
         * CoverImage : string
         * Id : 0
         * Logo : string
         * SubConstituency : string
         * SubConstituencyId : 0
         * Type : string
         * Username : string
         */

        private Object AuthToken;
        private String Constituency;
        /**
         * ConstituencyId and SubConstituencyId are kept separate from the text names, and nothing
         * here keeps the ids and names consistent.
         */
        private int ConstituencyId;
        private String CoverImage;
        private int Id;
        private String Logo;
        private String SubConstituency;
        private int SubConstituencyId;
        private String Type;
        private Object Username;

        /**
         * Typed Object although the sample shows a string, so callers must cast or convert; null
         * when unset.
         */
        public Object getAuthToken() {
            return AuthToken;
        }

        public String getConstituency() {
            return Constituency;
        }

        public int getConstituencyId() {
            return ConstituencyId;
        }

        public String getCoverImage() {
            return CoverImage;
        }

        public int getId() {
            return Id;
        }

        public String getLogo() {
            return Logo;
        }

        public String getSubConstituency() {
            return SubConstituency;
        }

        public int getSubConstituencyId() {
            return SubConstituencyId;
        }

        public String getType() {
            return Type;
        }

        /**
         * Also typed Object, unlike the String-typed Constituency and Type fields, so the same
         * cast applies.
         */
        public Object getUsername() {
            return Username;
        }

        public void setAuthToken(Object AuthToken) {
            this.AuthToken = AuthToken;
        }

        public void setConstituency(String Constituency) {
            this.Constituency = Constituency;
        }

        public void setConstituencyId(int ConstituencyId) {
            this.ConstituencyId = ConstituencyId;
        }

        public void setCoverImage(String CoverImage) {
            this.CoverImage = CoverImage;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public void setSubConstituency(String SubConstituency) {
            this.SubConstituency = SubConstituency;
        }

        public void setSubConstituencyId(int SubConstituencyId) {
            this.SubConstituencyId = SubConstituencyId;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public void setUsername(Object Username) {
            this.Username = Username;
        }
    }
}
