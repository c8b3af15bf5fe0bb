/*
 * Draws an intraday chart for one stock: a price line, an average line, volume bars, price labels
 * centred on the previous close, and five time labels. setSymbol starts two asynchronous requests.
 * The report reply sets lastClose through reportHandler. StockMDataServer's callback runs
 * renderMChart, which resets the extremes, stores the list and calls invalidate. onDraw splits the
 * view into a price area and a volume strip, then hands off to drawView. Fields shared across
 * these steps are dataList, highest, lowest, mostVolume and lastClose; drawXYScale rewrites
 * highest and lowest, and drawFsLine reads them to map prices to y.
 */
package com.bridelia.quota.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;

import com.bridelia.quota.core.ISocketResponseHandler;
import com.bridelia.quota.data.MStockInfoVO;
import com.bridelia.quota.data.MStockListDataVO;
import com.bridelia.quota.data.MoReportVO;
import com.bridelia.quota.data.ddePacket.DdePacket;
import com.bridelia.quota.delegate.RankDataSocketDelegate;
import com.bridelia.quota.server.BaseRefreshServer;
import com.bridelia.quota.server.StockMDataServer;
import com.bridelia.quota.util.Common;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选股器分时图
 * 
 */
public class MChartView extends BaseChart<MStockInfoVO> {
	
	/**
	 * The middle label covers both 11:30 and 13:00 because getIndexByTime maps both to index 120,
	 * so the lunch break takes no width.
	 */
	private final static String TIMES[] = {"09:30","10:30","11:30/13:00","14:00","15:00"};//X轴默认显示时间刻度
	private StockMDataServer service;//获取现在数据服务类
	private int volumeWidth = 1;//交易量柱的宽度
	/**
	 * Stays 0 until the report reply arrives; axis labels and the symmetric price range are built
	 * around this value.
	 */
	private double lastClose = 0;//上一个交易日的收盘值
	private int closeColor;
	private int maColor;
	private int volumeColor;

	/**
	 * Read by drawNoDataShow to pick the empty-chart message.
	 */
	private MoReportVO currReport = null;
	/**
	 * 公共view构造
	 */
	public MChartView(Context context) {
		super(context);
	}
	
	/**
	 * XML中使用的view构造
	 */
	public MChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 加载当前风格样式
	 */
	@Override
	public void loadStyle(Context context) {
		super.loadStyle(context);
		closeColor  = model.getColorByKey("mchart_close");
		maColor  	= model.getColorByKey("mchart_ma");
		volumeColor = model.getColorByKey("mchart_volume");
	}

	private String currSymbol;
	/**
	 * 设定获取数据用的股票代码
	 * 
	 * @param symbol
	 */
	public void setSymbol(String symbol) {
		// Repeating the current symbol is ignored, so redraw-driven calls do not restart both
		// requests.
		if (symbol == null || symbol.isEmpty() || symbol.equals(currSymbol)) return;
		currSymbol = symbol;
		getReport();// 获取昨日收盘价数据		
		loadMData();//获取分时走势图数据
	}

	/** 请求新的分时数据*/
	private void loadMData() {
		// The server is created once and reused; later symbols only retarget it through setSymbol.
		if (service == null) {
			service = new StockMDataServer(new BaseRefreshServer.IServerDataBack<MStockListDataVO>() {
				@Override
				public void serverDataBack(MStockListDataVO data) {
					renderMChart(data);
				}
			});
		}
		service.setSymbol(currSymbol);
	}

	/**
	 * 停止所有并发请求
	 */
	public void stopService() {
		if (service != null) {
			service.close();
			service = null;
			// Clearing the symbol lets a later setSymbol with the same code start loading again.
			currSymbol = null;
		}
	}

	/**
	 * 获取行情报告数据（含昨日收盘价）
	 */
	private void getReport(){
		RankDataSocketDelegate delegate = new RankDataSocketDelegate();
		delegate.getMoReportData(currSymbol,reportHandler);
	}
	
	/**
	 * A reply parsed into a report updates lastClose, while a null reply keeps the previous
	 * values. A fault renders with null data, which clears the list and shows the no-data text.
	 */
	private ISocketResponseHandler<MoReportVO> reportHandler = new ISocketResponseHandler<MoReportVO>() {

		@Override
		public MoReportVO parseData(DdePacket data,
				Map<String, String> context) {
			MoReportVO item = new MoReportVO(data);
			return item;
		}

		@Override
		public void resultHandler(MoReportVO data,
				Map<String, String> context) {
			if (data != null){
				currReport =data;
				lastClose = currReport.lastClose;
			}
		}

		@Override
		public void faultHandler(MoReportVO data, Map<String, String> context) {
			renderMChart(null);
		}
	};

	/**
	 * 分时图渲染
	 * @param data
	 */
	private void renderMChart(MStockListDataVO data) {
		// 清除最大值,最小值
		highest = 0;
		lowest = 0;
		mostVolume = 0;
		// Zero acts as "unset" for the extremes, so a new list is never compared against the
		// previous symbol's range.
		parseData(data);
		invalidate();
	}
	
	/**
	 * 接收新数据，解析数据得到坐标值，最大值，最小值
	 */
	public void parseData(MStockListDataVO data) {
		if(data == null || data.listData == null || data.listData.isEmpty()){
			dataList = null;
		}
		else{
			dataList = data.listData;
			calculateMaxValume();// 遍历数据，设置集合最大值和最小值，最大，最小值左右轴是一样的！
		}
	}

	/**
	 * 遍历数据，设置集合最大值和最小值左右轴是一样的 设置成交量的最大值
	 * 
	 */
	private void calculateMaxValume() {
		for (MStockInfoVO info : dataList) {
			// 设置价格的最大，最小值
			float price = info.price;
			if (price > highest) {
				highest = price;
			}

			// lowest starts at 0, so the first price seeds it; otherwise no positive price would
			// ever be below 0.
			if (lowest == 0.0) {
				lowest = price;
			}
			if (price < lowest) {
				lowest = price;
			}
			if (info.volume > mostVolume) {
				mostVolume = info.volume;
			}
		}
	}
	
	@Override
	public void drawXYScale(Canvas canvas, Paint paint) {
		if(this.dataList == null || dataList.isEmpty()) {
			this.drawNoDataShow(canvas, paint);
			return;
		}
	
		// Grid spacing is a quarter of the usable height, so rows sit at 0 to 4 spacings below the
		// top padding.
		int between = (this.height - paddingTop - paddingBottom - padding * 2) / 4;
		// Uses the larger distance from the previous close in either direction, so the scale is
		// symmetric and the close row sits in the middle.
		double hBetween = Math.abs(highest - lastClose);
		double lBetwenn= Math.abs(lowest - lastClose);
		hBetween = hBetween > lBetwenn ? hBetween : lBetwenn;
		hBetween /=2;
		// Example: lastClose 10, highest 10.3, lowest 9.9 gives hBetween 0.3 then 0.15, a range of
		// 9.70 to 10.30, and percentBet 1.5.
		lowest = lastClose - hBetween * 2;
		highest = lastClose +hBetween * 2;
		double percentBet = hBetween /lastClose*100;//相较于前值的百分比，用于左右标尺的基础百分比计算

		DecimalFormat df = new DecimalFormat("0.00");
		Paint p = new Paint();
		p.setTextSize(axisFontSize);

		// With vLine 5, median is 2 and the rows read 10.30, 10.15, 10.00, 9.85, 9.70 in the
		// example above; percent labels are absolute values, and colour shows the sign.
		int median = vLine / 2;
		for (int i = 0; i < vLine; i++) {
			setPaintColorStyle(p, median, i);
			String text = df.format(lastClose + (median - i) * hBetween);
			canvas.drawText(text, paddingLeft - p.measureText(text)- gap, paddingTop+padding + between * i + 5, p);
			canvas.drawText(df.format(Math.abs((median - i)* percentBet))+"%", this.width - paddingRight + gap, this.paddingTop+padding +between * i +5, p);
			canvas.drawLine(paddingLeft, this.paddingTop+padding + between * i,this.width - paddingRight , this.paddingTop+padding + between * i, paint);
		}

		// Five labels sit at quarter widths; the vertical line at i == 4 is skipped, so no grid
		// line is drawn at the right edge.
		int widthBet =(this.width - this.paddingLeft- this.paddingRight)/4;
		for(int i=0;i<=4;i++) {
			if(i!=4) {
				canvas.drawLine(paddingLeft + widthBet*i, paddingTop, paddingLeft + widthBet*i, height -paddingBottom, paint);
			}
			String text = TIMES[i];
			Paint paint1 = new Paint();
			paint1.setColor(this.axisTextcolor);
			paint1.setTextSize(axisFontSize);
			// Shifting left by three pixels per character roughly centres each label on its grid
			// line.
			canvas.drawText(text, paddingLeft + widthBet*i-text.length()*3, this.height - paddingBottom+15, paint1);
		}
		
	}
	
	/**
	 * 给画笔设置颜色属性
	 * 
	 * @param p
	 * @param median
	 * @param index
	 */
	private void setPaintColorStyle(Paint p, int median, int index) {
		if (index < median)
			p.setColor(raiseColor);
		else if (index == median)
			p.setColor(normalColor);
		else if (index > median)
			p.setColor(fallColor);
	}
	
	/**
	 * 绘画标题暂无数据
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawNoDataShow(Canvas canvas, Paint paint) {
		paint.setTextSize(tipFontSize);
		String text = "正在加载数据";
		// An opening price of 0 in the report means trading has not started; without a report the
		// loading text stays.
		if(currReport == null){
			text = "正在加载数据";
		}
		else if(currReport.open == 0)
			text = "暂未开盘，无数据";

		// Text size and fill style are set on the caller's paint, so they remain set on it after
		// this call.
		paint.setStyle(Paint.Style.FILL);
		// 让提示文字显示在图表中间位置
		canvas.drawText(text, width / 2 - text.length() / 2 * tipFontSize,	(this.paddingTop + this.height-this.paddingBottom)/ 2, paint);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
			// Shrinks the price area by the volume strip's height; volumeHeight takes what is left
			// of the real view height between the price area and the bottom padding.
			height -= defaultVolumeHeight;
			volumeHeight = this.getHeight() - paddingBottom 
					- height - paddingTop;
			// One pixel step per trading minute: 240 minutes span the plot width.
			space =(float)(width - paddingLeft - paddingRight)/240;
			long begin = System.currentTimeMillis();
			drawView(canvas);
			long end = System.currentTimeMillis();
			Log.i("AA","M耗时："+(end -begin));
		} catch (Exception e) {
			Log.i("MChartView",e.getMessage());
		}
	}
	
	@Override
	public void randerCustom(Canvas canvas){
		drawFsLine(canvas);
		drawVolume(canvas);
	}

	/**
	 * 畫柱状图，交易量
	 * 
	 * @param canvas
	 */
	private void drawVolume(Canvas canvas) {
		if(this.dataList == null || dataList.isEmpty()) return;
		Paint p = new Paint();
		// mostVolume is printed at the top of the volume strip as its scale label.
		String volume = Common.formatString(String.valueOf(mostVolume));
		p.setColor(axisTextcolor);
		p.setTextSize(axisFontSize);
		canvas.drawText(volume, paddingLeft-p.measureText(volume)-10, this.getHeight() - this.volumeHeight - this.paddingBottom + 5, p);
		
		// Pixels per volume unit. For example, a strip of 60 px and a largest volume of 3000 give
		// 0.02, so a volume of 1500 draws a 30 px bar.
		double size = (double)volumeHeight / (double)mostVolume;
		Paint paint = new Paint();
		for (int i =0 ; i < dataList.size(); i++) {
			MStockInfoVO info = dataList.get(i);
			paint.setColor(volumeColor);
			int index =this.getIndexByTime(info.time);
			int x =0;
			// Morning bars are placed from the left edge and afternoon bars from the right edge,
			// so rounding never pushes a bar past either side.
			if(index<120) {
				x = paddingLeft + (int)(space*index)+1;
			}
			else 
				x = width - paddingRight - (int)(space*(240-index));
			
			float trueHeight = (float) (info.volume * size);			
			canvas.drawRect(x, this.getHeight() -this.paddingBottom -trueHeight,x + volumeWidth, this.getHeight() -this.paddingBottom, paint);
		}
	}

	/**
	 * 绘画分时线
	 * 
	 * @param canvas
	 */
	private void drawFsLine(Canvas canvas) {
		if(this.dataList == null || dataList.isEmpty()) return;
		int listSize = dataList.size();
		List<Point> fsPoint = new ArrayList<Point>();
		List<Point> maPoint = new ArrayList<Point>();
		for (int i =0; i< listSize && i < dataList.size();i++) {
			MStockInfoVO fd = dataList.get(i);
			// A null entry ends the method before either line is drawn.
			if (fd == null)
				return;
			// 获取分时数据点实际值的具体位置，使用point对象存储
			float price = fd.price;
			String time = fd.time;
			float ma = fd.ma;
			// Price and average share one scale, so both lines line up with the same axis labels.
			Point pointFs = this.getPointByValue((float) lowest,(float) highest, price,time);
			Point pointMa = this.getPointByValue((float) lowest,(float) highest, ma,time);
			fsPoint.add(pointFs);
			maPoint.add(pointMa);
		}
		drawLine(canvas, fsPoint,closeColor);
		drawLine(canvas, maPoint,maColor);
	}
	/**
	 * 根据实际的值得到具体的点的位置
	 * @param minValue 集合中的最小值
	 * @param maxValue 集合中的最大值
	 * @param value 实际的值，根据该值计算出该值在grid中的位置
	 * @param time 数据点的时间
	 * @return
	 */
	public Point getPointByValue(float minValue,float maxValue,float value,String time) {
		Point point = new Point();
		int index = this.getIndexByTime(time);
		if(index < 120)
			point.x = paddingLeft + (int)(space*index);
		else 
			point.x = width - paddingRight - (int)(space*(240-index));
		
		// Example: trueHeight 200, range 9.8 to 10.2, value 10.0 gives pointY 200 / 0.4 * 0.2 =
		// 100, measured up from the bottom padding.
		int trueHeight = height -paddingBottom- paddingTop - padding*2;
		int pointY = (int) (trueHeight/(maxValue-minValue)*(value-minValue));//要画的点在grid中的实际位置
		point.y = height - paddingBottom - padding-pointY ;		
		return point;
	}
	
	public int getIndexByTime(String time) {
		// Expects "HH:mm": the hour comes from the first two characters and the minute from
		// everything after the separator.
		int hour = Integer.parseInt(time.substring(0, 2));
		int minute = Integer.parseInt(time.substring(3));
		int result;
		// Morning minutes count from 09:30 and afternoon minutes from 13:00 plus 120. "10:15"
		// gives 45, and "14:00" gives 180.
		if(hour < 13) 
			result = (hour - 9) * 60 + (minute - 30);
		else
			result = (hour - 13) * 60 + 120 + minute;
		
		return result;
	}
}
