/*
 * Response bean for a home invite code. On top of BaseResponse it holds data, whose invite carries
 * invitecode and invitecodeexpir as plain strings, read through getData().getInvite(). Each field
 * starts as null, so either step of that chain can return null.
 */
package com.talvator.smart.user.bean.response;

import com.talvator.smart.base.BaseResponse;

public class HomeInviteCodeRespose  extends BaseResponse {

    /**
     * HomeInviteCode and Data are non-static inner classes, so creating one in code needs an
     * enclosing instance, for example response.new Data().
     */
    public class HomeInviteCode{
        String invitecode;
        String invitecodeexpir;

        public String getInvitecode() {
            return invitecode;
        }

        public void setInvitecode(String invitecode) {
            this.invitecode = invitecode;
        }

        public String getInvitecodeexpir() {
            return invitecodeexpir;
        }

        public void setInvitecodeexpir(String invitecodeexpir) {
            this.invitecodeexpir = invitecodeexpir;
        }
    }

    public class Data{
        HomeInviteCode invite;

        public HomeInviteCode getInvite() {
            return invite;
        }

        public void setInvite(HomeInviteCode invite) {
            this.invite = invite;
        }
    }


    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
