/*
 * Holds one virtual file as a single delimited string. p_WriteInt appends elements to m_data.
 * p_ReadInt walks m_arr from m_ptr, and the file system fills m_arr when the file is opened for
 * reading.
 */
package com.calrovan.railcartrace;

class c_VirtualFileStream extends c_DataConversion{
	String m_delimiter;
	String m_filename;
	int m_numElements;
	String m_data;
	int m_ptr;
	String[] m_arr;
	String m_errStr;
	public c_VirtualFileStream() {
		m_delimiter="";
		m_filename="";
		m_numElements=0;
		m_data="";
		m_ptr=0;
		m_arr=new String[0];
		m_errStr="";
	}
	public final c_VirtualFileStream m_VirtualFileStream_new() {
		super.m_DataConversion_new();
		return this;
	}
	public final void p_EofError() {
		m_errStr="End of file: "+m_filename;
	}
	public final int p_ReadInt() {
		int t_result;
		// Past the last element, it records an end-of-file message in m_errStr and returns 0
		// instead of throwing. Non-numeric text still throws from parseInt.
		if(m_ptr>=bb_std_lang.length(m_arr)) {
			p_EofError();
			t_result=0;
		}else {
			t_result=Integer.parseInt(m_arr[m_ptr].trim());
			m_ptr+=1;
		}
		return t_result;
	}
	public final void p_WriteInt(int t_val) {
		// The delimiter is placed only between elements, so "1,2,3" never gains a leading
		// separator.
		if(m_data.length()>0) {
			m_data=m_data+m_delimiter;
		}
		m_data=m_data+p_IntToString(t_val);
		m_numElements+=1;
	}
}
