/*
 * Holds constituency records, each with an optional list of sub-constituency entries, plus a
 * success flag and an error record, all as plain mutable beans. The nesting is two levels deep:
 * the outer response owns a list of DataBean, and each DataBean owns a list of
 * LstSubConstituencyDetailsBean. Getters return stored references as they are and setters replace
 * them without checks, so nulls and empty lists pass through. Result, ErrorDetail and Data are set
 * independently, and no code keeps them consistent.
 */
package com.torletor.troops.webservices.entityResponse;

import java.util.List;

public class GetConstituencyResponse {

    private ErrorDetailBean ErrorDetail;
    private boolean Result;
    /**
     * Null until setData is called. An empty list and a missing one are distinct states, and
     * callers must handle both.
     */
    private List<DataBean> Data;

    public ErrorDetailBean getErrorDetail() {
        return ErrorDetail;
    }

    public void setErrorDetail(ErrorDetailBean ErrorDetail) {
        this.ErrorDetail = ErrorDetail;
    }

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }

    /**
     * Gives out the stored list itself, so edits made through it change this response.
     */
    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Declared separately in each response class, so this type cannot be assigned to another
     * class's ErrorDetailBean despite having identical fields.
     */
    public static class ErrorDetailBean {

        private String ErrorDetails;
        private String ErrorMessage;

        public String getErrorDetails() {
            return ErrorDetails;
        }

        public void setErrorDetails(String ErrorDetails) {
            this.ErrorDetails = ErrorDetails;
        }

        public String getErrorMessage() {
            return ErrorMessage;
        }

        public void setErrorMessage(String ErrorMessage) {
            this.ErrorMessage = ErrorMessage;
        }
    }

    /**
     * One constituency entry that also carries sub-constituency fields at its own level. Nothing
     * here checks that those fields match any entry in lstSubConstituencyDetails.
     */
    public static class DataBean {

        private Object AuthToken;
        private String Constituency;
        private String ConstituencyDescription;
        /**
         * Defaults to 0 when never set, so reading back a zero does not by itself show that a
         * value was assigned.
         */
        private int ConstituencyId;
        private String CoverImage;
        /**
         * Kept apart from ConstituencyId and SubConstituencyId, and no code here derives one from
         * another.
         */
        private int Id;
        private boolean IsFollowedByMe;
        private String Logo;
        private String MP_Name;
        private String SubConstituency;
        private String SubConstituencyDescription;
        private int SubConstituencyId;
        /**
         * Declared as Object here but as String in LstSubConstituencyDetailsBean, so a value read
         * at this level needs a check and cast before it can be stored at the nested level.
         */
        private Object Type;
        private Object Username;
        /**
         * The second level of nesting. It stays null until set, so callers must check it before
         * iterating.
         */
        private List<LstSubConstituencyDetailsBean> lstSubConstituencyDetails;

        public Object getAuthToken() {
            return AuthToken;
        }

        public void setAuthToken(Object AuthToken) {
            this.AuthToken = AuthToken;
        }

        public String getConstituency() {
            return Constituency;
        }

        public void setConstituency(String Constituency) {
            this.Constituency = Constituency;
        }

        public String getConstituencyDescription() {
            return ConstituencyDescription;
        }

        public void setConstituencyDescription(String ConstituencyDescription) {
            this.ConstituencyDescription = ConstituencyDescription;
        }

        public int getConstituencyId() {
            return ConstituencyId;
        }

        public void setConstituencyId(int ConstituencyId) {
            this.ConstituencyId = ConstituencyId;
        }

        public String getCoverImage() {
            return CoverImage;
        }

        public void setCoverImage(String CoverImage) {
            this.CoverImage = CoverImage;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public boolean isIsFollowedByMe() {
            return IsFollowedByMe;
        }

        public void setIsFollowedByMe(boolean IsFollowedByMe) {
            this.IsFollowedByMe = IsFollowedByMe;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getMP_Name() {
            return MP_Name;
        }

        public void setMP_Name(String MP_Name) {
            this.MP_Name = MP_Name;
        }

        public String getSubConstituency() {
            return SubConstituency;
        }

        public void setSubConstituency(String SubConstituency) {
            this.SubConstituency = SubConstituency;
        }

        public String getSubConstituencyDescription() {
            return SubConstituencyDescription;
        }

        public void setSubConstituencyDescription(String SubConstituencyDescription) {
            this.SubConstituencyDescription = SubConstituencyDescription;
        }

        public int getSubConstituencyId() {
            return SubConstituencyId;
        }

        public void setSubConstituencyId(int SubConstituencyId) {
            this.SubConstituencyId = SubConstituencyId;
        }

        public Object getType() {
            return Type;
        }

        public void setType(Object Type) {
            this.Type = Type;
        }

        public Object getUsername() {
            return Username;
        }

        public void setUsername(Object Username) {
            this.Username = Username;
        }

        /**
         * Returns the stored list reference, so callers share it and can modify it.
         */
        public List<LstSubConstituencyDetailsBean> getLstSubConstituencyDetails() {
            return lstSubConstituencyDetails;
        }

        public void setLstSubConstituencyDetails(List<LstSubConstituencyDetailsBean> lstSubConstituencyDetails) {
            this.lstSubConstituencyDetails = lstSubConstituencyDetails;
        }

        /**
         * A static type nested inside DataBean, so its full name is
         * GetConstituencyResponse.DataBean.LstSubConstituencyDetailsBean. It repeats the
         * sub-constituency fields of DataBean but holds no reference back to its parent.
         */
        public static class LstSubConstituencyDetailsBean {

            private String CoverImage;
            /**
             * Defaults to false when unset, like DataBean's own IsFollowedByMe, and nothing here
             * keeps the two in step.
             */
            private boolean IsFollowedByMe;
            private String Logo;
            private String MP_Name;
            private String SubConstituency;
            private String SubConstituencyDescription;
            private int SubConstituencyId;
            private String Type;

            public String getCoverImage() {
                return CoverImage;
            }

            public void setCoverImage(String CoverImage) {
                this.CoverImage = CoverImage;
            }

            public boolean isIsFollowedByMe() {
                return IsFollowedByMe;
            }

            public void setIsFollowedByMe(boolean IsFollowedByMe) {
                this.IsFollowedByMe = IsFollowedByMe;
            }

            public String getLogo() {
                return Logo;
            }

            public void setLogo(String Logo) {
                this.Logo = Logo;
            }

            public String getMP_Name() {
                return MP_Name;
            }

            public void setMP_Name(String MP_Name) {
                this.MP_Name = MP_Name;
            }

            public String getSubConstituency() {
                return SubConstituency;
            }

            public void setSubConstituency(String SubConstituency) {
                this.SubConstituency = SubConstituency;
            }

            public String getSubConstituencyDescription() {
                return SubConstituencyDescription;
            }

            public void setSubConstituencyDescription(String SubConstituencyDescription) {
                this.SubConstituencyDescription = SubConstituencyDescription;
            }

            public int getSubConstituencyId() {
                return SubConstituencyId;
            }

            public void setSubConstituencyId(int SubConstituencyId) {
                this.SubConstituencyId = SubConstituencyId;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }
        }
    }
}
