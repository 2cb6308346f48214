package com.talvator.smart.user.bean.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user as the cloud returns it (data of the login reply) and as UserDao keeps it:
 * the token header, the profile and the homes with their bound gateway.
 */
public class User implements Serializable {

    /**
     * Every nested class implements Serializable too, because serializing a User also writes these
     * members; one that did not would throw NotSerializableException.
     */
    private Header header;

    private UserInfo userInfo;

    private List<HomeInfo> homeInfo;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<HomeInfo> getHomeInfo() {
        return homeInfo;
    }

    public void setHomeInfo(List<HomeInfo> homeInfo) {
        this.homeInfo = homeInfo;
    }

    /**
     * Access token and its expiry (seconds since 1970).
     */
    public static class Header implements Serializable {
        private String accesstoken;

        /**
         * Boxed, so it is null when the reply carries no expiry rather than 0.
         */
        private Long accesstokenexpir;

        public String getAccesstoken() {
            return accesstoken;
        }

        public void setAccesstoken(String accesstoken) {
            this.accesstoken = accesstoken;
        }

        public Long getAccesstokenexpir() {
            return accesstokenexpir;
        }

        public void setAccesstokenexpir(Long accesstokenexpir) {
            this.accesstokenexpir = accesstokenexpir;
        }
    }

    /**
     * The profile; gender 1 is a woman, 0 a man. weixin is the bound WeChat account, wx its details.
     */
    public static class UserInfo implements Serializable {
        private String objectid;
        private String username;
        private String phone;
        private String email;
        private String pic;
        /**
         * A primitive int, so a reply without gender reads as 0, which is a man.
         */
        private int gender;
        private String birthday;
        private String weixin;
        private Wx wx;

        public String getObjectid() {
            return objectid;
        }

        public void setObjectid(String objectid) {
            this.objectid = objectid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        /**
         * weixin and wx have no setters; they are only filled when the reply is parsed.
         */
        public String getWeixin() {
            return weixin;
        }

        /**
         * Null when no WeChat account is bound.
         */
        public Wx getWx() {
            return wx;
        }
    }

    /**
     * The WeChat account bound to the user.
     */
    public static class Wx implements Serializable {
        private String wx_nickname;

        public String getWx_nickname() {
            return wx_nickname;
        }

        public void setWx_nickname(String wx_nickname) {
            this.wx_nickname = wx_nickname;
        }
    }

    /**
     * A home of the user; permission is the user's role in it, bind the gateway bound to it
     * (at most one entry; empty when none).
     */
    public static class HomeInfo implements Serializable {
        private String homeid;
        private String homename;
        private String address;
        private String pic;
        private String nickname;
        /**
         * A primitive int, so a missing role reads as 0.
         */
        private int permission;
        private List<Bind> bind;

        public String getHomeid() {
            return homeid;
        }

        /**
         * Setters return this so that a home can be built in one chain.
         */
        public HomeInfo setHomeid(String homeid) {
            this.homeid = homeid;
            return this;
        }

        public String getHomename() {
            return homename;
        }

        public HomeInfo setHomename(String homename) {
            this.homename = homename;
            return this;
        }

        public String getAddress() {
            return address;
        }

        public HomeInfo setAddress(String address) {
            this.address = address;
            return this;
        }

        public String getPic() {
            return pic;
        }

        public HomeInfo setPic(String pic) {
            this.pic = pic;
            return this;
        }

        public String getNickname() {
            return nickname;
        }

        public HomeInfo setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public int getPermission() {
            return permission;
        }

        public HomeInfo setPermission(int permission) {
            this.permission = permission;
            return this;
        }

        /**
         * Null when the reply omits bind. Otherwise it holds one entry or none, so read get(0)
         * only after checking the size.
         */
        public List<Bind> getBind() {
            return bind;
        }

        public HomeInfo setBind(List<Bind> bind) {
            this.bind = bind;
            return this;
        }

        /**
         * A gateway bound to the home: its bind id, bind string (password) and model. type is
         * only set on the app side, for the gateway list: 0 a plain gateway, 1 a main gateway,
         * 2 a child gateway of the main one.
         */
        public static class Bind implements Serializable {
            private String bindid;
            private String bindstr;
            private String model;
            /**
             * Boxed, so that null means the gateway list has not typed it yet.
             */
            private Integer type;

            public String getBindid() {
                return bindid;
            }

            /**
             * Setters return this so that a gateway entry can be built in one chain.
             */
            public Bind setBindid(String bindid) {
                this.bindid = bindid;
                return this;
            }

            public String getBindstr() {
                return bindstr;
            }

            public Bind setBindstr(String bindstr) {
                this.bindstr = bindstr;
                return this;
            }

            public String getModel() {
                return model;
            }

            public Bind setModel(String model) {
                this.model = model;
                return this;
            }

            public Integer getType() {
                return type;
            }

            public Bind setType(Integer type) {
                this.type = type;
                return this;
            }
        }
    }
}
