/*
 * Declares a Dagger component whose generated implementation fills the @Inject members of the
 * listed activities and fragments. It lists no modules, so every injected value must come from
 * what ApplicationComponent exposes. A builder therefore needs an ApplicationComponent instance
 * before any inject method can run, and each screen then passes itself in.
 */
package com.jd360.jd360.component;

import com.jd360.jd360.mvp.activities.AddBankCardActivity;
import com.jd360.jd360.mvp.activities.AssessActivity;
import com.jd360.jd360.mvp.activities.BankPayActivity;
import com.jd360.jd360.mvp.activities.CompleteDataFirstActivity;
import com.jd360.jd360.mvp.activities.CompleteDataSecondActivity;
import com.jd360.jd360.mvp.activities.LeasebackActivity;
import com.jd360.jd360.mvp.activities.LoginActivity;
import com.jd360.jd360.mvp.activities.ParametersActivity;
import com.jd360.jd360.mvp.activities.RenewalActivity;
import com.jd360.jd360.mvp.activities.RepaymentActivity;
import com.jd360.jd360.mvp.activities.SellCompleteActivity;
import com.jd360.jd360.mvp.activities.SendBackActivity;
import com.jd360.jd360.mvp.activities.UpdatePhotoActivity;
import com.jd360.jd360.mvp.activities.WithdrawActivity;
import com.jd360.jd360.mvp.fragments.HomeFragment;
import com.jd360.jd360.mvp.fragments.MyFragment;
import com.jd360.jd360.mvp.fragments.OrderFragment;

import dagger.Component;

/**
 * Dagger sees only the provision methods declared on ApplicationComponent, not its internal
 * bindings, so a needed type missing there fails at compile time.
 */
@Component(dependencies = ApplicationComponent.class)
public interface HttpComponent {
    /**
     * Dagger picks the overload by declared type, so passing a subclass instance injects only
     * members known to LoginActivity and its supertypes.
     */
    void inject(LoginActivity loginActivity);

    void inject(RenewalActivity renewalActivity);

    void inject(SendBackActivity sendBackActivity);

    void inject(AssessActivity assessActivity);

    void inject(CompleteDataFirstActivity completeDataFirstActivity);

    void inject(ParametersActivity parametersActivity);

    void inject(LeasebackActivity leasebackActivity);

    void inject(UpdatePhotoActivity updatePhotoActivity);

    void inject(CompleteDataSecondActivity completeDataSecondActivity);

    void inject(SellCompleteActivity sellCompleteActivity);

    void inject(RepaymentActivity repaymentActivity);

    void inject(WithdrawActivity withdrawActivity);

    void inject(BankPayActivity bankPayActivity);

    void inject(AddBankCardActivity addBankCardActivity);

    /**
     * A new screen needs its own overload here, or its inject call has no matching method.
     */
    void inject(HomeFragment homeFragment);

    void inject(MyFragment myFragment);

    void inject(OrderFragment orderFragment);
}
