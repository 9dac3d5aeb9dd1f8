/*
 * Binds one SaleRecordListData value, the receipt variable, to eleven MyZhTextView fields of a
 * layout rooted in a ConstraintLayout, turning its amounts, codes and counts into strings. The
 * constructors gather nineteen view slots from the root, hand them to the superclass, clear tags
 * and schedule a first bind. Setting the receipt, directly or through setVariable with id 1, or
 * calling invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the object lock and, if either bit is set, recomputes every
 * string and passes each to MyZhTextView.setValue. Two shown values are derived rather than
 * copied: the change amount and the total.
 */
package com.welmeza.any.anyordergoods.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welmeza.any.anyordergoods.R;

public class ActivityTraceabilityInfoBindingImpl extends ActivityTraceabilityInfoBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Registers the views that carry an id, each with a fixed slot in the bindings array built
        // by mapBindings; the constructor's casts read these same indices, so a slot number must
        // change in both places together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.sale_info, 13);
        sViewsWithIds.put(R.id.sale_date, 14);
        sViewsWithIds.put(R.id.sale_client_info, 15);
        sViewsWithIds.put(R.id.sales_detai_listview, 16);
        sViewsWithIds.put(R.id.bottom, 17);
        sViewsWithIds.put(R.id.sale_count, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x2; bit 0x1 means the receipt changed and bit 0x2 means a full
     * invalidation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityTraceabilityInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the size of the bindings array, slots 0 through 18; it must exceed the highest
        // index used by the static map and by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityTraceabilityInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which matches
        // onFieldChange always returning false. Each cast must match the view type in its slot, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[17]
            , (com.welmeza.any.anyordergoods.myview.MyZhTextView) bindings[11]
            , (com.welmeza.any.anyordergoods.myview.MyZhTextView) bindings[6]
            , (com.welmeza.any.anyordergoods.myview.MyZhTextView) bindings[7]
            , (com.welmeza.any.anyordergoods.myview.MyZhTextView) bindings[15]
            , (com.welmeza.any.anyordergoods.myview.MyZhTextView) bindings[1]
            , (com.welmeza.any.anyordergoods.myview.MyZhTextView) bindings[18]
            , (com.welmeza.any.anyordergoods.myview.MyZhTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (com.welmeza.any.anyordergoods.myview.MyZhTextView) bindings[8]
            , (com.welmeza.any.anyordergoods.myview.MyZhTextView) bindings[9]
            , (com.welmeza.any.anyordergoods.myview.MyZhTextView) bindings[3]
            , (com.welmeza.any.anyordergoods.myview.MyZhTextView) bindings[4]
            , (com.welmeza.any.anyordergoods.myview.MyZhTextView) bindings[5]
            , (com.welmeza.any.anyordergoods.myview.MyZhTextView) bindings[2]
            , (com.welmeza.any.anyordergoods.myview.MyZhTextView) bindings[10]
            , (com.welmeza.any.anyordergoods.myview.MyListView) bindings[16]
            , (android.view.View) bindings[12]
            );
        this.rootView = (ConstraintLayout) bindings[0];
        // Clears the tags on the root and on each bound view after mapBindings has located them.
        this.rootView.setTag(null);
        this.remainingPreDeposit.setTag(null);
        this.saleArrearAmount.setTag(null);
        this.saleChargeAmount.setTag(null);
        this.saleCode.setTag(null);
        this.saleIntegral.setTag(null);
        this.salePreDeposit.setTag(null);
        this.salePreferentialAmount.setTag(null);
        this.saleReceivableAmount.setTag(null);
        this.saleReceivedAmount.setTag(null);
        this.saleTotleAmount.setTag(null);
        this.saleType.setTag(null);
        // Attaches this binding to the root view, so a later lookup from that view returns this
        // object.
        setRootTag(root);
        // Marks a full invalidation, so the first executeBindings fills every view even if no
        // receipt is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them, because 0x2 alone already
                // passes the 0x3 test in executeBindings and recomputes everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, including the initial all-ones value, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id for receipt. Any other id returns false and leaves state unchanged.
        // An object that is not a SaleRecordListData throws ClassCastException at the cast.
        if (1 == variableId) {
            setReceipt((com.welmeza.any.anyordergoods.been.SaleRecordListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReceipt(@Nullable com.welmeza.any.anyordergoods.been.SaleRecordListData Receipt) {
        // The field is written before the bit is set. executeBindings reads mReceipt only after
        // taking its flag snapshot, so a pass triggered by bit 0x1 sees this value.
        this.mReceipt = Receipt;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1. requestRebind schedules executeBindings rather than
        // running it, so the views update on a later pass, not within this call.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so only setReceipt and invalidateAll ever lead to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock: a setReceipt arriving during a pass sets a fresh bit
        // and requests another rebind, so the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String receiptOfficialReceiptsJavaLangStringSaleReceivedAmount = null;
        java.lang.String receiptReceivableReceiptOfficialReceiptsOrGoneJavaLangStringSaleChargeAmount63Java = null;
        java.lang.String receiptReceivableJavaLangStringSaleReceivableAmount = null;
        boolean receiptReceivableReceiptOfficialReceiptsOrGone = false;
        java.lang.String receiptPreferentialJavaLangStringSalePreferentialAmount = null;
        java.math.BigDecimal receiptPrestoreMoneyJavaLangStringSalePreDeposit = null;
        java.lang.String receiptReceiptOfficialReceiptsReceiptReceivablejavalangdoubleJava = null;
        com.welmeza.any.anyordergoods.been.SaleRecordListData receipt = mReceipt;
        double receiptOfficialReceiptsReceiptReceivable = 0.0;
        java.math.BigDecimal receiptCashMoney = null;
        java.lang.String receiptCashMoneyJavaLangStringSaleType = null;
        java.lang.String receiptPrePaymentJavaLangStringRemainingPreDeposit = null;
        double receiptReceivable = 0.0;
        double receiptOfficialReceipts = 0.0;
        java.lang.String receiptReceivableReceiptPreferentialJavaLangStringSaleTotleAmount = null;
        java.lang.String receiptArrearsJavaLangStringSaleArrearAmount = null;
        java.lang.String receiptOddNumberJavaLangStringSaleCode = null;
        double receiptArrears = 0.0;
        double receiptPreferential = 0.0;
        java.lang.Integer receiptSaleIntegral = null;
        java.lang.String receiptJavaLangStringSaleIntegral = null;
        java.lang.Double receiptReceivableReceiptOfficialReceipts = null;

        // 0x3 covers both the receipt bit and the invalidate-all bit; either one recomputes every
        // value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null receipt the getters are skipped. The doubles stay 0.0 and become
                // "0.0", and saleIntegral stays null, which safeUnbox turns into 0, giving "0".
                // The null object values go through String.valueOf(Object) and become the text
                // "null".
                if (receipt != null) {
                    // read receipt.officialReceipts
                    receiptOfficialReceipts = receipt.getOfficialReceipts();
                    // read receipt.receivable
                    receiptReceivable = receipt.getReceivable();
                    // read receipt.arrears
                    receiptArrears = receipt.getArrears();
                    // read receipt.prestoreMoney
                    receiptPrestoreMoneyJavaLangStringSalePreDeposit = receipt.getPrestoreMoney();
                    // read receipt.prePayment
                    receiptPrePaymentJavaLangStringRemainingPreDeposit = receipt.getPrePayment();
                    // read receipt.preferential
                    receiptPreferential = receipt.getPreferential();
                    // read receipt.oddNumber
                    receiptOddNumberJavaLangStringSaleCode = receipt.getOddNumber();
                    // read receipt.saleIntegral
                    receiptSaleIntegral = receipt.getSaleIntegral();
                    // read receipt.cashMoney
                    receiptCashMoney = receipt.getCashMoney();
                }


                // read String.valueOf(receipt.officialReceipts)
                receiptOfficialReceiptsJavaLangStringSaleReceivedAmount = java.lang.String.valueOf(receiptOfficialReceipts);
                // read (receipt.officialReceipts) - (receipt.receivable)
                receiptOfficialReceiptsReceiptReceivable = (receiptOfficialReceipts) - (receiptReceivable);
                // read String.valueOf(receipt.receivable)
                receiptReceivableJavaLangStringSaleReceivableAmount = java.lang.String.valueOf(receiptReceivable);
                // read String.valueOf(receipt.arrears)
                receiptArrearsJavaLangStringSaleArrearAmount = java.lang.String.valueOf(receiptArrears);
                // read String.valueOf(receipt.prestoreMoney)
                receiptReceiptOfficialReceiptsReceiptReceivablejavalangdoubleJava = java.lang.String.valueOf(receiptPrestoreMoneyJavaLangStringSalePreDeposit);
                // read String.valueOf(receipt.prePayment)
                receiptPrePaymentJavaLangStringRemainingPreDeposit = java.lang.String.valueOf(receiptPrePaymentJavaLangStringRemainingPreDeposit);
                // read String.valueOf(receipt.preferential)
                receiptPreferentialJavaLangStringSalePreferentialAmount = java.lang.String.valueOf(receiptPreferential);
                // read (receipt.receivable) + (receipt.preferential)
                receiptReceivableReceiptPreferentialJavaLangStringSaleTotleAmount = java.lang.String.valueOf((receiptReceivable) + (receiptPreferential));
                // read String.valueOf(receipt.oddNumber)
                receiptOddNumberJavaLangStringSaleCode = java.lang.String.valueOf(receiptOddNumberJavaLangStringSaleCode);
                // read String.valueOf(safeUnbox(receipt.saleIntegral))
                receiptJavaLangStringSaleIntegral = java.lang.String.valueOf(ViewDataBinding.safeUnbox(receiptSaleIntegral));
                // read String.valueOf(receipt.cashMoney)
                receiptCashMoneyJavaLangStringSaleType = java.lang.String.valueOf(receiptCashMoney);
                // read ((receipt.officialReceipts) - (receipt.receivable)) > (0.0)
                receiptReceivableReceiptOfficialReceipts = java.lang.Double.valueOf(receiptOfficialReceiptsReceiptReceivable);
                receiptReceivableReceiptOfficialReceipts = (java.lang.Double) ((java.lang.Object) receiptReceivableReceiptOfficialReceipts);
                // The change is officialReceipts minus receivable, shown only when positive. For
                // example, 120.0 paid against 100.0 receivable gives 20.0 and the text "20.0",
                // while 80.0 against 100.0 gives -20.0, so the text is "0.0".
                receiptReceivableReceiptOfficialReceiptsOrGone = receiptReceivableReceiptOfficialReceipts > 0.0;
            if((dirtyFlags & 0x3L) != 0) {
                if(receiptReceivableReceiptOfficialReceiptsOrGone) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read String.valueOf(((receipt.officialReceipts) - (receipt.receivable)) > (0.0) ? (receipt.officialReceipts) - (receipt.receivable) : 0.0)
                receiptReceivableReceiptOfficialReceiptsOrGoneJavaLangStringSaleChargeAmount63Java = java.lang.String.valueOf(((receiptReceivableReceiptOfficialReceiptsOrGone) ? (receiptOfficialReceiptsReceiptReceivable) : (0.0)));
        }
        // Uses the same mask as above, so views are written only in a pass that recomputed the
        // values; otherwise nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            // remainingPreDeposit shows prePayment, converted in place in the same local variable
            // that first held the raw value.
            com.welmeza.any.anyordergoods.myview.MyZhTextView.setValue(this.remainingPreDeposit, receiptPrePaymentJavaLangStringRemainingPreDeposit);
            com.welmeza.any.anyordergoods.myview.MyZhTextView.setValue(this.saleArrearAmount, receiptArrearsJavaLangStringSaleArrearAmount);
            // saleChargeAmount gets the positive-or-zero change computed above.
            com.welmeza.any.anyordergoods.myview.MyZhTextView.setValue(this.saleChargeAmount, receiptReceivableReceiptOfficialReceiptsOrGoneJavaLangStringSaleChargeAmount63Java);
            com.welmeza.any.anyordergoods.myview.MyZhTextView.setValue(this.saleCode, receiptOddNumberJavaLangStringSaleCode);
            com.welmeza.any.anyordergoods.myview.MyZhTextView.setValue(this.saleIntegral, receiptJavaLangStringSaleIntegral);
            // salePreDeposit shows String.valueOf(prestoreMoney), despite the difference named by
            // its local variable. saleType likewise shows cashMoney. Trace each view's value by
            // its assignment, not by the variable name.
            com.welmeza.any.anyordergoods.myview.MyZhTextView.setValue(this.salePreDeposit, receiptReceiptOfficialReceiptsReceiptReceivablejavalangdoubleJava);
            com.welmeza.any.anyordergoods.myview.MyZhTextView.setValue(this.salePreferentialAmount, receiptPreferentialJavaLangStringSalePreferentialAmount);
            com.welmeza.any.anyordergoods.myview.MyZhTextView.setValue(this.saleReceivableAmount, receiptReceivableJavaLangStringSaleReceivableAmount);
            com.welmeza.any.anyordergoods.myview.MyZhTextView.setValue(this.saleReceivedAmount, receiptOfficialReceiptsJavaLangStringSaleReceivedAmount);
            // saleTotleAmount shows receivable plus preferential: for example 100.0 and 15.0 give
            // "115.0".
            com.welmeza.any.anyordergoods.myview.MyZhTextView.setValue(this.saleTotleAmount, receiptReceivableReceiptPreferentialJavaLangStringSaleTotleAmount);
            com.welmeza.any.anyordergoods.myview.MyZhTextView.setValue(this.saleType, receiptCashMoneyJavaLangStringSaleType);
        }
    }
}
