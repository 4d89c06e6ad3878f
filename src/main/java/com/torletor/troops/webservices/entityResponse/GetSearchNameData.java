/*
 * Holds a list of search hits, each with a name, type labels, an id and two flags, together with a
 * success flag and an error pair. Every accessor just stores or returns its field.
 */
package com.torletor.troops.webservices.entityResponse;

import java.util.List;

public class GetSearchNameData {

    /**
     * Data : [{"FollowFlag":true,"Id":0,"IsMember":true,"Name":"string","Type":"string","TypeName":"string"}]
     * ErrorDetail : {"ErrorDetails":"string","ErrorMessage":"string"}
     * Result : true
     */

    private List<DataBean> Data;
    /**
     * Null until set, independent of Result.
     */
    private ErrorDetailBean ErrorDetail;
    /**
     * Reads false when never set.
     */
    private boolean Result;

    /**
     * Returns the stored list reference or null, without a copy.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public ErrorDetailBean getErrorDetail() {
        return ErrorDetail;
    }

    public boolean isResult() {
        return Result;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public void setErrorDetail(ErrorDetailBean ErrorDetail) {
        this.ErrorDetail = ErrorDetail;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    /**
     * One hit; FollowFlag and IsMember are separate booleans, both false when unset.
     */
    public static class DataBean {
        /**
         * FollowFlag : true
         * Id : 0
         * IsMember : true
         * Name : string
         * Type : string
         * TypeName : string
         */

        private boolean FollowFlag;
        /**
         * Int id, 0 when unset, stored alongside the Type and TypeName strings with no check
         * between them.
         */
        private int Id;
        private boolean IsMember;
        private String Name;
        private String Type;
        private String TypeName;

        public boolean isFollowFlag() {
            return FollowFlag;
        }

        public int getId() {
            return Id;
        }

        /**
         * The getter name isIsMember comes from the field name IsMember.
         */
        public boolean isIsMember() {
            return IsMember;
        }

        public String getName() {
            return Name;
        }

        public String getType() {
            return Type;
        }

        public String getTypeName() {
            return TypeName;
        }

        /**
         * Overwrites the flag; no other field changes with it.
         */
        public void setFollowFlag(boolean FollowFlag) {
            this.FollowFlag = FollowFlag;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setIsMember(boolean IsMember) {
            this.IsMember = IsMember;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setType(String Type) {
            this.Type = Type;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }
    }

    /**
     * A separate type from the other responses' error classes of the same shape.
     */
    public static class ErrorDetailBean {
        /**
         * ErrorDetails : string
         * ErrorMessage : string
         */

        private String ErrorDetails;
        /**
         * Null by default and set independently of ErrorDetails.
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
