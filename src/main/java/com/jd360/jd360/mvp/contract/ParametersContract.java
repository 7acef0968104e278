package com.jd360.jd360.mvp.contract;

import com.jd360.jd360.base.BaseEntity;
import com.jd360.jd360.bean.PhonePhotoBean;
import com.jd360.jd360.bean.PhonePicBean;

import java.util.HashMap;

public interface ParametersContract {

    interface View {
        void loadData(BaseEntity<PhonePicBean> data);

        void loadPhoto(BaseEntity<PhonePhotoBean> data);

        void showSuccess(String msg);
    }

    interface Presenter {
        /** Uploads the photo (funCode 100104); the reply goes to loadData. */
        void getData(HashMap<String, String> paramter);

        /** Asks for the stored photos (funCode 100103); the reply goes to loadPhoto. */
        void getPhoto(HashMap<String, String> paramter);
    }
}
