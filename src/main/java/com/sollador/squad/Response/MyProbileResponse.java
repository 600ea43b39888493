/*
 * Profile reply whose data is one nested Profile object holding first name, last name and email;
 * Gson fills all three from JSON keys that match the field names.
 */
package com.sollador.squad.Response;

public class MyProbileResponse extends BaseResponse {

    private Profile data;

    public Profile getData() {
        return data;
    }

    public static class Profile {

        private String first_name;
        private String last_name;
        private String email;

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getEmail() {
            return email;
        }
    }
}
