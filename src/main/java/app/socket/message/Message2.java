/*
 * Socket message holding a command code, flag, type, deadline, content, reply timeout and retry
 * count, plus a timestamp whose high bits carry a random code. It is Parcelable, with the Parcel
 * constructor and writeToParcel mirroring one fixed field order. toString dumps the declared
 * fields by reflection; describe gives a short command and content line.
 */
package app.socket.message;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.util.Random;

public class Message2 implements Parcelable{
	public static final Parcelable.Creator<Message2> CREATOR = new Parcelable.Creator<Message2>() {
		@Override
		public Message2 createFromParcel(Parcel in) {
			return new Message2(in);
		}

		@Override
		public Message2[] newArray(int size) {
			return new Message2[size];
		}
	};

	private long timestamp; // 时间戳（混入随机码）
	private short command; // 命令
	private boolean flag; // 标记
	private int type; // 消息类型
	private long deadline; // 死亡时间
	private String content; // 内容
	private long replyTime; // 回送超时时间
	private int retries; // 重发次数

	/**
	 * Each new message gets a fresh randomized timestamp; the Parcel constructor restores the sent
	 * value instead.
	 */
	public Message2() {
		randomReplaceTimeStamp();
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; reordering either side
	 * misassigns values. command travels as an int and is narrowed back to short.
	 */
	protected Message2(Parcel in) {
		command = (short) in.readInt();
		flag = in.readByte() != 0;
		timestamp = in.readLong();
		type = in.readInt();
		deadline = in.readLong();
		content = in.readString();
		replyTime = in.readLong();
		retries = in.readInt();
	}




	private String toDebugString(Message2 object) {
		if (object == null ) {
			return "null";
		}
		StringBuffer appendable = new StringBuffer();
		Class clazz = object.getClass();
		// getDeclaredFields also returns the static CREATOR, so it appears in the dump; on an
		// access error the stack trace is printed and the text built so far is still returned.
		Field[] fields = clazz.getDeclaredFields();
		appendable.append(clazz.getName() + "{");
		try {
			for (Field field : fields) {
				field.setAccessible(true);
				appendable.append("\n  " + field.getName() + ":"
						+ field.get(object));
			}
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}

		appendable.append("\n}");
		return appendable.toString();
	}

	public String describe() {
		return "CMD = " + command + "->content=" + (content == null ? "" : content);
	}

	public short getCommand() {
		return command;
	}

	public String getContent() {
		return content;
	}

	public long getTimestamp() {
		return timestamp;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public long getDeadline() {
		return deadline;
	}

	public boolean isFlag() {
		return flag;
	}

	/**
	 * 重新生成带随机码的时间戳
	 */
	public void refreshTimestamp() {
		randomReplaceTimeStamp();
	}

	/**
	 * nextInt(256) gives 0 to 255, shifted into bits 55 to 62 so bit 63 stays clear and the value
	 * positive; e.g. 3 becomes 0x0180000000000000. & binds before |, and & ~0L keeps every bit, so
	 * the result is the millisecond clock ORed with those bits, recoverable with a mask of (1L <<
	 * 55) - 1 while the clock stays below 2^55.
	 */
	private void randomReplaceTimeStamp() {
		// 生成一个随机码（long 左移 55 位，置于高位）
		long random = (long) new Random().nextInt(256) << 55;
		// 将随机码混入当前时间戳
		this.timestamp = System.currentTimeMillis() & ~0L | random;
	}

	public void setCommand(short command) {
		this.command = command;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * 设置消息类型
	 * 
	 * @param type
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * 设置标记
	 * 
	 * @param flag
	 */
	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * 设置回送超时时间
	 * 
	 * @param replyTime
	 */
	public void setReplyTime(long replyTime) {
		this.replyTime = replyTime;
	}

	/**
	 * 设置死亡时间
	 * 
	 * @param deadline
	 */
	public void setDeadline(long deadline) {
		this.deadline = deadline;
	}

	@Override
	public String toString() {
		return toDebugString(this);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(command);
		dest.writeByte((byte) (flag ? 1 : 0));
		dest.writeLong(timestamp);
		dest.writeInt(type);
		dest.writeLong(deadline);
		dest.writeString(content);
		dest.writeLong(replyTime);
		dest.writeInt(retries);
	}
}
