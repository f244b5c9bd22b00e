/*
 * Shows the pending dispatch list held in the shared static list OrderState.orders, which the
 * adapter, the delayed tasks and the observers all change in place. Orders arrive from the
 * fragment arguments and from server pushes. Pushes and rob results set an order's status, refresh
 * the adapter, and remove the order after a short delay posted on handler. While resumed, a timer
 * sweeps out orders older than 180 s or in status 4 or 5, and several paths finish the activity
 * once the list is empty. EventBus is registered in onCreate and released, together with pending
 * handler callbacks, in onDestroy.
 */
package driver.order.list;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solvemex.driver_common.DTO.Order;
import com.solvemex.driver_common.base.BaseFragment;
import com.solvemex.driver_common.base.DriverPrefs;
import com.solvemex.driver_common.eventbusDTO.EventBusFinishOrderCenter;
import com.solvemex.driver_common.eventbusDTO.EventBusOrder;
import com.solvemex.driver_common.eventbusDTO.EventBusOrdersChange;
import com.solvemex.driver_common.eventbusDTO.EventBusReservationOrderStatus;
import com.solvemex.driver_common.utils.RxTimer;
import com.solvemex.driver_common.views.SpacingItemDecoration;
import com.solvemex.driver_common.views.WrapContentLinearLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.base.lifecycle.TaggedView;
import app.navi.voice.NaviVoice;
import app.order.OrderState;
import app.res2.DrawableIds;
import app.res2.LayoutIds;
import app.res2.ViewIds;
import app.socket.message.Message2;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDispatchFragment 
extends BaseFragment<DispatchPresenter> 
implements View.OnClickListener, TaggedView, OrderListAdapter.OrderActionListener
{
	/**
	 * Package-visible so LiveOrderObserver and the delayed tasks can refresh it; it stays null
	 * until initView runs.
	 */
	OrderListAdapter adapter;
	private RecyclerView recyclerView;
	private ImageView backButton;
	private ImageView soundButton;
	/**
	 * Carries every delayed status change and removal; onDestroy clears it so none of them runs
	 * after the fragment is destroyed.
	 */
	Handler handler = new Handler();
	/**
	 * Created in onCreate, started in onResume, and cancelled in both onPause and onDestroy.
	 */
	private RxTimer timer;

	public OrderDispatchFragment() {
		new Handler();
	}

	/*
	 * 如果订单列表为空，关闭
	 */
	private void finishIfEmpty() {
		// getActivity() is not checked for null here, so callers need the fragment to be attached.
		if (OrderState.orders.size() == 0)
			getActivity().finish();
	}

	/**
	 * 删除超过 180s 或状态为 4、5 的列表项
	 * @return 如果删除过任何列表项返回 true
	 */
	private boolean removeExpiredOrders() 
	{
		boolean dataChanged = false;
		Order o;
		for (Iterator<Order> iterator = OrderState.orders.iterator(); iterator.hasNext();) 
		{
			o = iterator.next();
			// Age is in whole seconds by integer division. An order dispatched 200,000 ms ago
			// gives 200 and is removed; one dispatched 180,900 ms ago gives 180 and stays, since
			// only values above 180 count.
			if (((System.currentTimeMillis() - o.getDispatchTime()) / 1000) > 180
			|| o.getRobStatus() == 5 
			|| o.getRobStatus() == 4) 
			{
				// Removing through the iterator keeps the loop over the shared list valid, where a
				// direct list remove would throw ConcurrentModificationException.
				iterator.remove();
				dataChanged = true;
			} 
		}
		return dataChanged;
	}

	private void initView() 
	{
		// The "name_order" argument may be absent, and so may the arguments (the activity opened
		// without a command message). addOrder runs here before the adapter exists, which is why it
		// is called without scrollToTop.
		Order order = getArguments() == null ? null : (Order) getArguments().getSerializable("name_order");
		if (order != null) {
			addOrder(order, false);
			broadcastOrderText(order);
		}
		
		soundButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		// The adapter is built on the shared list itself, so every later change to
		// OrderState.orders must be followed by a notify call to keep the rows in step.
		adapter = new OrderListAdapter(getActivity(), OrderState.orders);
		recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// Item spacing of 10 dp converted to pixels; for example, density 3.0 gives 30 px.
		int spacingPx = (int) (getResources().getDisplayMetrics().density * 10);
		recyclerView.addItemDecoration(new SpacingItemDecoration(spacingPx));
		recyclerView.setAdapter(adapter);
		adapter.setOrderListener(this);

		// The icon reflects the stored voice preference; onClick keeps it in step when the
		// preference is toggled.
		if (!DriverPrefs.isBookOrderVoice()) soundButton.setImageResource(DrawableIds.soundOffIcon);
		else soundButton.setImageResource(DrawableIds.soundOnIcon);

		// Observation is bound to this fragment's lifecycle, so the observer stops receiving when
		// the fragment is destroyed.
		LiveEventBus.get("CMD_RECEIVING_ORDER_FAIL", EventBusOrder.class).observe(this, new LiveOrderObserver(this));
	}

	/**
	 * 从列表中移除订单并刷新
	 */
	final void removeOrder(Order order) 
	{
		// A missing order returns without change, so a second delayed removal of the same order
		// does nothing.
		int pos = OrderState.indexOfOrder(order);
		if (pos == -1) return;

		OrderState.orders.remove(pos);

		// When detached from its activity, the list is still changed. Instead of touching views it
		// posts EventBusOrdersChange, and it skips the empty check.
		if (getActivity() == null)
		{
			EventBus.getDefault().post(new EventBusOrdersChange());
			return;
		}
		try {
			// The row still laid out at the removed position decides the animation. If it is
			// visible, the single removal is animated. If that position has no laid-out row,
			// findViewByPosition gives null, the call on it throws, and the catch falls back to a
			// full refresh.
			Object child = recyclerView.getLayoutManager().findViewByPosition(pos);
			if (((View)child).getVisibility() == View.VISIBLE)
				adapter.notifyItemRemoved(pos);
			else
				adapter.notifyDataSetChanged();
		}
		catch (Exception e) {
			adapter.notifyDataSetChanged();
		}
		finishIfEmpty();
	}

	/**
	 * 播报订单语音文本
	 * @param order
	 */
	private void broadcastOrderText(Order order) 
	{
		try {
			// Speaks only when the voice preference is on and the order carries broadcast text;
			// any failure is printed, not thrown.
			if (DriverPrefs.isBookOrderVoice() && !TextUtils.isEmpty(order.getTextBroadcast()))
				NaviVoice.getInstance().playTimed(order.getTextBroadcast(), 4, order.getOrderNo());
		}
        catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * 暂时移除订单，400ms 后重新插入到列表顶部
	 * @param pos
	 */
	private void hideOrderTemporarily(int pos) 
	{
		final Order order = OrderState.orders.get(pos); 
		// Status 2 stays on the order after it comes back at index 0, so later addOrder calls
		// insert new orders below it.
		order.setRobStatus(2);
		OrderState.orders.remove(pos); 
		adapter.notifyItemRemoved(pos);

		// 延迟后重新插入到顶部
		Runnable action = new Runnable()
		{
			@Override 
			public void run() {
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				// When the list sits exactly at its top (first row fully visible and flush with
				// the edge), it scrolls to 0 and animates the insert; otherwise the whole list is
				// refreshed.
				if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0
						&& recyclerView.getChildAt(0).getTop() == 0) {
					recyclerView.scrollToPosition(0);

					OrderState.orders.add(0, order);
					adapter.notifyItemInserted(0);
				} else {
					OrderState.orders.add(0, order);
					adapter.notifyDataSetChanged();
				}
			}
		};

		// For these 400 ms the order is absent from the list, so hideOrder, a push or a rob result
		// looking it up in that window will not find it.
		handler.postDelayed(action, 400);
	}

	/**
	 * 将某订单追加到订单列表中，显示在前面
	 * @param order
	 * @param scrollToTop
	 */
	public void addOrder(Order order, boolean scrollToTop)
	{
		// An order already present by Order equality is ignored, and the existing entry keeps its
		// dispatch time.
		if (OrderState.orders.contains(order))
			return ;

		// 插入到最后一个状态为 2 的订单之后
		int pos = -1;
		for (Order o : OrderState.orders) {
			if (o.getRobStatus() == 2)
				pos = OrderState.indexOfOrder(o);
		}
		// Worked case: statuses [2, 0, 2, 1] leave pos at 2, so the new order goes to index 3.
		// With no status-2 order, pos goes from -1 to 0, the top.
		pos++;

		// This timestamp starts the 180 s expiry checked by removeExpiredOrders.
		order.setDispatchTime(System.currentTimeMillis());
		OrderState.orders.add(pos, order);

		// With scrollToTop false the adapter is not notified here at all, so such callers must
		// refresh it themselves or rely on a later refresh.
		if (scrollToTop) try {
			// The insert is animated only at the top, or when the row just above the insert point
			// is laid out and visible. A row that is not laid out comes back null, throws, and
			// falls back to a full refresh.
			if (pos == 0 || recyclerView.getLayoutManager().findViewByPosition(pos-1).getVisibility() == View.VISIBLE) {
				recyclerView.scrollToPosition(0);
				adapter.notifyItemInserted(pos);
			}
			else
				adapter.notifyDataSetChanged();
		}
		catch (Exception e) { adapter.notifyDataSetChanged(); }
	}

	@Override
	protected DispatchPresenter initPresenter() {
		return new OrderPresenter(this);
	}

	/**
	 * Applies a rob result: code 121011 sets status 4, and any other code sets 5. The order is
	 * then removed 500 ms later.
	 */
	public void updateRobStatus(final int resultCode, final String resultMsg, long orderNo) 
	{ 
        if (getActivity() == null) return ;

		int pos = OrderState.indexOfOrder(new Order(orderNo));

		if (pos == -1) return;

		if(resultCode == 121011) {
			OrderState.orders.get(pos).setRobStatus(4);
		} else {
			OrderState.orders.get(pos).setRobStatus(5);
		}
		adapter.notifyDataSetChanged();

		// Both statuses are also dropped by removeExpiredOrders, so if this callback is cleared
		// first, the order still goes at the next sweep while resumed.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				removeOrder(new Order(orderNo));
			}
		}, 500);
	}

	/**
	 * 暂时隐藏指定订单
	 */
	public void hideOrder(long orderNo) {
		// Detached calls and unknown orders are ignored; otherwise the order leaves the list and
		// comes back at the top 400 ms later.
		if (getActivity() == null) return ;

		int pos = OrderState.indexOfOrder(new Order(orderNo));
		if (pos == -1) return;

		hideOrderTemporarily(pos);
	}

	@Override 
	public void onOrderDetail(long orderNo) { 
		int pos = OrderState.indexOfOrder(new Order(orderNo));
		if (pos == -1) return;
		OrderState.orders.remove(pos); 
        NaviVoice.getInstance().onTick(orderNo);

		if (OrderState.orders.size() == 0)
			getActivity().finish(); 
		else
			adapter.notifyItemRemoved(pos);
	}

	@Override
	public void onOrderRob(final long orderNo) 
	{
		// Sets status 1 and refreshes the list before asking the presenter to fetch the order by
		// number and business type.
		int pos = OrderState.indexOfOrder(new Order(orderNo));
		if (pos == -1) return;
		final Order order = OrderState.orders.get(pos);
		order.setRobStatus(1);
		adapter.notifyDataSetChanged();

		mPresenter.fetchOrder(order.getOrderNo(), order.getBizType());
	}

	@Subscribe
	public void finishOrderFragment(EventBusFinishOrderCenter event)
	{
		// Any EventBusFinishOrderCenter event closes the activity while the fragment is attached.
		if(getActivity()!=null)
			getActivity().finish();
	}

	@Override
	public void onClick(View v) 
	{
		if (v.getId() == ViewIds.backButton) 
		{
			NaviVoice.getInstance().stopSpeaking();
			getActivity().finish();
		} 
		else if (v.getId() == ViewIds.soundButton) 
		{
			// The icon is chosen from the value before the toggle, so it shows the new state: with
			// voice on, the off icon is set and false is saved.
			if (DriverPrefs.isBookOrderVoice()) soundButton.setImageResource(DrawableIds.soundOffIcon);
			else soundButton.setImageResource(DrawableIds.soundOnIcon);

			DriverPrefs.saveBookOrderVoice(!DriverPrefs.isBookOrderVoice());
		}
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so orderPush, reservationOrderStatus and
		// finishOrderFragment keep receiving events across pause and resume.
		EventBus.getDefault().register(this); 
		timer = new RxTimer();
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			android.os.Bundle savedInstanceState) 
	{
		View view = inflater.inflate(LayoutIds.orderDispatch, null);

		recyclerView = (RecyclerView) view.findViewById(ViewIds.orderList);
		backButton = (ImageView) view.findViewById(ViewIds.backButton);
		soundButton = (ImageView) view.findViewById(ViewIds.soundButton);

		// initView runs only after the three views are found, because it uses all of them.
		initView();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy(); 

		// Drops every pending delayed runnable, so none of them touches the list or the views of a
		// destroyed fragment.
		handler.removeCallbacksAndMessages(null);

		EventBus.getDefault().unregister(this);

		adapter.releaseMaps();

		if (timer != null) timer.cancelAll();
	}

	@Override
	public void onPause() {
		super.onPause();
		
		if (timer != null) timer.cancelAll();
	}

	@Override
	public void onResume() 
	{
		super.onResume();

		// The sweep runs once now and again on each timer tick. The refresh and empty check below
		// run even when nothing was removed.
		removeExpiredOrders();
        // 定时清除过期订单并刷新列表
        timer.countUpTo(10, new RxTimer.TickListener() {
            @Override
            public void action(long current) {
                // On a tick, the list is refreshed and checked for emptiness only when the sweep
                // actually removed something.
                if (removeExpiredOrders())
                {
                    adapter.notifyDataSetChanged();
                    finishIfEmpty();
                }
            }
        });

		adapter.notifyDataSetChanged();
		finishIfEmpty();
	}

    /**
     * 处理服务器推送的订单消息
     * @param event
     */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void orderPush(EventBusOrder event) 
	{
		// Delivered on the main thread, so list and adapter changes can run directly here.
		Message2 message2 = event.getMsg();

		// 根据逻辑移除对应的订单
		JSONObject object = JSON.parseObject(message2.getContent());
		final long orderNo = object.getLong("orderNo");
		long driverId = 0;
		// driverNo is tried when driverId is missing or zero; a parse failure leaves driverId at
		// 0.
		try {
			driverId = object.getLongValue("driverId");
			if (driverId == 0) 
				driverId = object.getLongValue("driverNo");
		} catch (Exception e) { e.printStackTrace(); }

		final Order order = new Order(orderNo);
		final int pos = OrderState.indexOfOrder(order);

		// Commands not listed in this switch are ignored.
		switch (message2.getCommand()) 
		{
        case -16001:
        case -11020:
			// For a listed order, status 4 and the refresh apply only when driverId differs from
			// the logged-in driver's number. The removal 800 ms later happens either way.
			if (pos != -1) {
				// 非本司机的订单：停止播报并标记状态 4
				if (driverId != DriverPrefs.getDriver().getDriverNo()) {
                    NaviVoice.getInstance().onTick(orderNo);
					OrderState.orders.get(pos).setRobStatus(4);
					adapter.notifyDataSetChanged();
				}
				// 等待一段时间清除该订单
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						removeOrder(order);
					}
				}, 800);
			} else {
				// Order not listed: refresh now, then close the activity 800 ms later if the list
				// is empty by then.
				adapter.notifyDataSetChanged();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						finishIfEmpty();
					}
				}, 800);
			}
			break;

		case -11046:
			if (pos != -1) {
				OrderState.orders.get(pos).setRobStatus(5);
				adapter.notifyDataSetChanged();
				// 等待一段时间清除该订单
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						removeOrder(order);
					}
				}, 800);
			} else {
				// Not listed yet: TimeoutOrderTask looks again after 800 ms. If the order has
				// appeared, it marks it 4 and removes it.
				handler.postDelayed(new TimeoutOrderTask(this, order), 800);
			}
			break;

		// A listed order is handled as in -11046. An unlisted one only triggers a refresh and the
		// delayed empty check.
		case -11013:
			if (pos != -1) {
				OrderState.orders.get(pos).setRobStatus(5);
				adapter.notifyDataSetChanged();
				// 等待一段时间清除该订单
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						removeOrder(order);
					}
				}, 800);
			} else {
				adapter.notifyDataSetChanged();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						finishIfEmpty();
					}
				}, 800);
			}
			break;

        case -11011:
			// The whole message content is parsed as a new Order, which is added with scrolling
			// and then announced by voice.
			Order newOrder = JSON.parseObject(message2.getContent(), Order.class);
			addOrder(newOrder, true);
			broadcastOrderText(newOrder);
			break;
		}
	}

	/**
	 * 1：暂时隐藏订单后重新插入
	 * 2、3：移除订单
	 */
	@Subscribe
	public void reservationOrderStatus(EventBusReservationOrderStatus event) 
	{
		// Copied to a final local so the delayed runnables can read it.
		final EventBusReservationOrderStatus eventBus = event;

		// Each branch waits 100 ms on handler and looks the order up again then, so an order that
		// is gone by that time is skipped. Values other than 1, 2 and 3 do nothing.
		if (event.getIsAddOrDelete() == 1)
		{
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					int pos = OrderState.indexOfOrder(new Order(eventBus.getOrderNo()));
					if (pos == -1) return;
					hideOrderTemporarily(pos);
				}
			}, 100);
		} 
		else if (event.getIsAddOrDelete() == 2)
		{
            // Values 2 and 3 are handled the same way: the order is removed at once, and the
            // activity finishes if it was the last order.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    int pos = OrderState.indexOfOrder(new Order(eventBus.getOrderNo()));
                    if (pos == -1) return;

                    OrderState.orders.remove(pos);

                    if (OrderState.orders.size() == 0)
                        getActivity().finish();
                    else
                        adapter.notifyItemRemoved(pos);
                }
            }, 100);
		}
		else if (event.getIsAddOrDelete() == 3)
		{
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int pos = OrderState.indexOfOrder(new Order(eventBus.getOrderNo()));
                    if (pos == -1) return;

                    OrderState.orders.remove(pos);
                    if (OrderState.orders.size() == 0)
                        getActivity().finish();
                    else
                        adapter.notifyItemRemoved(pos);
                }
            }, 100);
		}
	}
}
