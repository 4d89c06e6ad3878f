/*
 * Holds a list of question-and-answer entries, each with details about who created it, plus a
 * success flag and an error record, all as plain mutable beans. Getters return stored references
 * and setters overwrite them without checks, and Result, ErrorDetail and Data are set
 * independently of one another.
 */
package com.torletor.troops.webservices.entityResponse;

import java.util.List;

public class GetFaqResponse {

    private ErrorDetailBean ErrorDetail;
    private boolean Result;
    /**
     * Null until set. The getter returns this same list, so changes made through it show up in the
     * response.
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * A separate type from the ErrorDetailBean types in the sibling response classes, even though
     * it has the same two fields.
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
     * One entry. The creator fields describe the author by id, name, email, designation and image,
     * and nothing checks them against any user record.
     */
    public static class DataBean {

        private Object AuthToken;
        private String Creator_Designation;
        private String Creator_Email;
        private String Creator_FirstName;
        private String Creator_Image;
        private String Creator_LastName;
        /**
         * Defaults to 0 when unset, as QuestionId does, so a zero alone does not prove an id was
         * assigned.
         */
        private int Creator_UserId;
        private String Question;
        private int QuestionId;
        /**
         * Typed as Object, so callers must check the runtime type before treating it as text.
         */
        private Object Username;
        /**
         * The only field here with an initializer. It reads as an empty string until setAnswer
         * runs, while Question and the creator strings read as null when unset, and
         * setAnswer(null) still makes it null.
         */
        private String Answer = "";

        public Object getAuthToken() {
            return AuthToken;
        }

        public void setAuthToken(Object AuthToken) {
            this.AuthToken = AuthToken;
        }

        public String getCreator_Designation() {
            return Creator_Designation;
        }

        public void setCreator_Designation(String Creator_Designation) {
            this.Creator_Designation = Creator_Designation;
        }

        public String getCreator_Email() {
            return Creator_Email;
        }

        public void setCreator_Email(String Creator_Email) {
            this.Creator_Email = Creator_Email;
        }

        public String getCreator_FirstName() {
            return Creator_FirstName;
        }

        public void setCreator_FirstName(String Creator_FirstName) {
            this.Creator_FirstName = Creator_FirstName;
        }

        public String getCreator_Image() {
            return Creator_Image;
        }

        public void setCreator_Image(String Creator_Image) {
            this.Creator_Image = Creator_Image;
        }

        public String getCreator_LastName() {
            return Creator_LastName;
        }

        public void setCreator_LastName(String Creator_LastName) {
            this.Creator_LastName = Creator_LastName;
        }

        public int getCreator_UserId() {
            return Creator_UserId;
        }

        public void setCreator_UserId(int Creator_UserId) {
            this.Creator_UserId = Creator_UserId;
        }

        public String getQuestion() {
            return Question;
        }

        public void setQuestion(String Question) {
            this.Question = Question;
        }

        public int getQuestionId() {
            return QuestionId;
        }

        public void setQuestionId(int QuestionId) {
            this.QuestionId = QuestionId;
        }

        public Object getUsername() {
            return Username;
        }

        public void setUsername(Object Username) {
            this.Username = Username;
        }

        public String getAnswer() {
            return Answer;
        }

        public void setAnswer(String answer) {
            Answer = answer;
        }
    }
}
