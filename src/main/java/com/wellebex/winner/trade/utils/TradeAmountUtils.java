/*
 * Computes an order quantity from the available amount shown in a source text and writes it into
 * the amount input when a registered fraction button is tapped. Each button id maps to a divisor,
 * and doFillData divides the source number by it. The result is rounded down to mDividedMod or to
 * the lot size in handTextView; buys of stocks matched by Tools.isKcb follow a separate
 * minimum-200 rule. The chosen button is marked by a background or by a scale animation on the
 * input, and a text watcher drops the mark once the input differs from the last computed value.
 */
package com.wellebex.winner.trade.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellebex.common.config.HsConfiguration;
import com.wellebex.common.model.Stock;
import com.wellebex.common.utils.Tools;
import com.wellebex.winner.business.takingdata.TDTools;
import com.wellebex.winner.trade.R;

/**
 * 下单页面的买入、卖出的数量的按钮操作
 *
 *
 */
public class TradeAmountUtils {
	public static int scaleAnimationType = 1;
	public static final String ENTRUST_BS_BUY = "1";
	private static final String ENTRUST_BS_SELL = "2";

    private TextView mSourceTextView;
	private EditText mTargetTextView;
	private String targetStrTemp;
	private RadioButton mCurButton;
	/**
	 * Static fields are initialised before instance fields, so this starts as 0, the background
	 * mode.
	 */
	private int animationType = backgroundType;
	/**
	 * SparseIntArray.get returns 0 for unknown ids, so 0 means the id is not registered.
	 */
	private SparseIntArray mButtons = new SparseIntArray();
	private int mDividedMod = 1; //用于买入时候的最小数量的基本度量
	private Stock mStock;
	private String entrustType;
	private ScaleAnimation scaleAnimation;
	private View viewLayout;

	private static int backgroundType = 0;
	public TradeAmountUtils(){
	}
	public TradeAmountUtils(int type){
		animationType = type;
		if(type == scaleAnimationType){
			// Grows the input to 1.3 times from its left edge, centred vertically, over 300 ms.
			scaleAnimation = new ScaleAnimation(1, 1.3f, 1, 1.3f,Animation.RELATIVE_TO_SELF,(float) 0,Animation.RELATIVE_TO_SELF,(float) 0.5);
			scaleAnimation.setDuration(300);
		}
	}
	private TextView handTextView;
    private View.OnClickListener mSplitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mCurButton) {
                return;
            }
            if (mCurButton != null && animationType == backgroundType) {
                mCurButton.setBackgroundResource(R.drawable.btn_quanchang);
            }
            // An id without a divisor clears the old mark but leaves mCurButton and the input
            // unchanged.
            if (mButtons.get(v.getId()) == 0) {
                return;
            }
            // Set before doFillData so the highlight lands on the new button.
            mCurButton = (RadioButton) v;
            doFillData(v, mButtons.get(v.getId()));

            if (!TextUtils.isEmpty(entrustType)) {
                // Divisors 1 to 4 each send their own event with the buy flag and the session's
                // trade type value; other divisors send none.
                switch (mButtons.get(v.getId())) {
                    case 1:
                        TDTools.onBuystockEvent(v.getContext(), "TD500008", entrustType.equals(ENTRUST_BS_BUY), HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue());
                        break;
                    case 2:
                        TDTools.onBuystockEvent(v.getContext(), "TD500007", entrustType.equals(ENTRUST_BS_BUY), HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue());
                        break;
                    case 3:
                        TDTools.onBuystockEvent(v.getContext(), "TD500006", entrustType.equals(ENTRUST_BS_BUY), HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue());
                        break;
                    case 4:
                        TDTools.onBuystockEvent(v.getContext(), "TD500005", entrustType.equals(ENTRUST_BS_BUY), HsConfiguration.getInstance().getTradeConfig().getCurrentSession().getTradeType().getTypeValue());
                        break;
                }
            }
        }
    };

	/** Marks the pressed amount button, by its background or by the animation. */
	private void highlightCurButton() {
		if (mCurButton != null) {
			if (animationType == backgroundType) {
				mCurButton.setBackgroundResource(R.drawable.btn_quanchang_h);
			} else {
				startAnimation();
			}
		}
	}

	private void startAnimation(){
		if(mTargetTextView!=null){
			mTargetTextView.startAnimation(scaleAnimation);
		}
	}

    /**
     * mSplitListener时候调用，用于计算当前按钮信息设置到mTargetTextView中
     * @param v
     * @param div
     */
    public void doFillData(View v, int div) {

        String inputVal = mSourceTextView.getText().toString();
        if (inputVal.contains("买") || "--".equals(inputVal) || inputVal == null || TextUtils.isEmpty(inputVal)) {
            if (mCurButton != null && animationType == backgroundType) {
                mCurButton.setBackgroundResource(R.drawable.btn_quanchang);
            }
            return;
        }
        try {
            // A parse failure, or any exception below, is swallowed and the input stays unchanged.
            Double total = Double.parseDouble(inputVal);

            // Buy rule: below 200 available gives 0, otherwise total / div raised to at least 200.
            // Example: 500 with div 3 gives 166, shown as 200, and with div 2 gives 250.
            if(mStock != null && Tools.isKcb(mStock.getCodeInfo()) && entrustType.equals("1")){
                /** 科创板买入特殊规则处理 */
                if(total<200){
                    targetStrTemp = "0";
                }else {
                    long amount = total.longValue() / div;
                    if(amount<200){
                        targetStrTemp = "200";
                    }else{
                        targetStrTemp = String.valueOf(amount);
                    }
                }
                // targetStrTemp is set before setText so the watcher sees its own value and keeps
                // mCurButton.
                mTargetTextView.setText(targetStrTemp);
                highlightCurButton();
            }else{
                int dividedMod = mDividedMod;
                if(mStock != null && Tools.isKcb(mStock.getCodeInfo())){
                    dividedMod = 1;
                }
                // A result of 0 means not even one step fits, so the non-all buttons keep "0".
                long amount = total.longValue() / (dividedMod * div);
                String targetStr = "0";
                // The all button fills ceil(total / div) with no step rounding.
                if (v.getId() == R.id.trade_all_btn) {
                    targetStr = amount >= 0 ? String.valueOf((long) Math.ceil(total / div)) : 0 + "";
                } else if (amount > 0) {
                    //计算可以买入的数量
                    targetStr = String.valueOf((long)Math.floor((total/div)%dividedMod==0?total/div:(total/div-(total/div)%dividedMod)));
                    // A lot size above 100 replaces that result: 525 / 200 floors to 2, which
                    // gives 400.
                    if(handTextView!=null && !TextUtils.isEmpty(handTextView.getText().toString()) && Integer.valueOf(handTextView.getText().toString())>100){
                        //按每手数量的整数倍计算
                        targetStr = String.valueOf((long)Math.floor(total/div/Integer.valueOf(handTextView.getText().toString()))*Integer.valueOf(handTextView.getText().toString()));
                    }
                }
                // Set before setText so the watcher that setText fires does not clear mCurButton.
                targetStrTemp = targetStr;
                mTargetTextView.setText(targetStr);
                mTargetTextView.setSelection(targetStr.length());
                highlightCurButton();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rounds amount / param2 down to a multiple of param1; 1050, 100 and 2 give 500.
     */
    private long formatIntegerMultiples(Double amount,int param1, int param2) {
        return (amount / param2) % param1 == 0 ? (long) (amount / param2) : (long) ((amount / param2) - ((amount / param2) % param1));
    }

	/******************************************************************************************************************************************
	 * 外部调用接口
	 *****************************************************************************************************************************************/
    /**
     * @param v
     * @param id
     * @param div
     */
	public void addButton(View v, int id, int div) {
	    // Divisors must be positive, because 0 is what mButtons returns for an unregistered id.
	    if(div <=0){
	        return;
        }
        RadioButton b = (RadioButton) v.findViewById(id);
        if (b != null) {
            b.setOnClickListener(mSplitListener);
            mButtons.put(id, div);
            viewLayout = v;
        }
	}

	/**
	 * 根据不同的设置的值变化不同的计算方法
	 * @param entrustType 委托方向,buy，sell
	 */
	public void setBuyOrSell(String entrustType){
		this.entrustType = entrustType;
	}

	public void setSourceTextView(TextView source) {
		if (source != null) {
			mSourceTextView = source;
			// Only this exact text switches entrustType to sell; any other text leaves it
			// unchanged.
			if (mSourceTextView.getText().toString().equals("可卖股数")) {
				entrustType = ENTRUST_BS_SELL;
			}
		}
	}

	public void setTargetEditText(EditText target) {
		mTargetTextView = target;
		// Each call adds one more watcher to the given field.
		mTargetTextView.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Any text other than the last computed value, such as manual typing, clears the
				// mark and the current button.
				if (mCurButton != null&& !s.toString().equals(targetStrTemp)) 
				{
					if(animationType == backgroundType){
						mCurButton.setBackgroundResource(R.drawable.btn_quanchang);
					}
					
					mCurButton = null;
				}
			}
		});
	}

	/***
	 *  用于买入时候的最小数量的基本度量，默认是1
	 * @param dividedMod
	 */
	public void setDividedMod(int dividedMod) {
		this.mDividedMod = dividedMod;
	}

	public void setStock(Stock stock){
		this.mStock = stock;
	}

	/**清空数量输入框及按钮选中状态*/
	public void clearDate(){
		if(mTargetTextView!=null){
			// This also fires the watcher, which may already reset the button; the block below
			// handles the rest.
			mTargetTextView.setText("");
		}
		if(mCurButton != null)
		{
			if(animationType == backgroundType){
				mCurButton.setBackgroundResource(R.drawable.btn_quanchang);
			}
			mCurButton = null;
			
		}
	}

	public void setHandTextView(TextView handTextView) {
		this.handTextView = handTextView;
	}

	/**
	 * Changes only the marking mode; scaleAnimation is built only by the int constructor.
	 */
	public void setAnimationType(int type){
		animationType = type;
	}
}
