/*
 * Keeps named virtual files in a string map and persists them all as one delimited string through
 * the app's LoadState and SaveState. The layout is the header, then the file count, then for each
 * file its name, its element count and its elements. m_Create sets the delimiter before p_LoadAll,
 * because loading splits on it. Nothing written reaches storage until p_SaveAll runs. Names and
 * elements must not contain the delimiter, or the reload will misalign.
 */
package com.calrovan.railcartrace;

class c_VirtualFileSystem extends c_DataConversion{
	String m_delimiter;
	String m_fileData;
	c_StringMap2 m_index;
	String m__header;
	public c_VirtualFileSystem() {
		m_delimiter="";
		m_fileData="";
		m_index=null;
		m__header="MKYDATA";
	}
	public final c_VirtualFileSystem m_VirtualFileSystem_new() {
		super.m_DataConversion_new();
		return this;
	}
	public final void p_LoadAll() {
		String[] t_arr=new String[]{""};
		m_fileData=bb_app.g_LoadState();
		m_index=new c_StringMap2().m_StringMap_new();
		if(m_fileData.length()>0) {
			// Example: with delimiter "," the state "MKYDATA,1,best,2,10,20" yields file "best"
			// with data "10,20".
			t_arr=bb_std_lang.split(m_fileData,m_delimiter);
			int t_ptr=0;
			// If the header does not match, the freshly created index stays empty and the stored
			// state is left untouched.
			if(t_arr[t_ptr].compareTo(m__header)==0) {
				m_index.p_Clear();
				t_ptr+=1;
				int t_numFiles=p_StringToInt(t_arr[t_ptr]);
				t_ptr+=1;
				if(t_numFiles>0) {
					for(int t_n=1;t_n<=t_numFiles;t_n=t_n+1) {
						c_VirtualFileStream t_stream=new c_VirtualFileStream().m_VirtualFileStream_new();
						t_stream.m_delimiter=m_delimiter;
						t_stream.m_filename=t_arr[t_ptr];
						t_ptr+=1;
						t_stream.m_numElements=Integer.parseInt(t_arr[t_ptr].trim());
						t_ptr+=1;
						if(t_stream.m_numElements>0) {
							int t_elementCounter=0;
							// Copies exactly numElements tokens and rejoins them with the
							// delimiter, with none after the last one.
							do {
								t_stream.m_data=t_stream.m_data+t_arr[t_ptr];
								t_elementCounter+=1;
								if(t_elementCounter<t_stream.m_numElements) {
									t_stream.m_data=t_stream.m_data+m_delimiter;
								}
								t_ptr+=1;
							}while(!(t_elementCounter==t_stream.m_numElements));
						}
						m_index.p_Insert2(t_stream.m_filename,t_stream);
					}
				}
			}
		}else {
			// When there is no saved state, an empty state is written and the index stays empty.
			bb_app.g_SaveState("");
		}
	}
	public static c_VirtualFileSystem m_Create(String t_delimiter) {
		c_VirtualFileSystem t_t=new c_VirtualFileSystem().m_VirtualFileSystem_new();
		t_t.m_delimiter=t_delimiter;
		t_t.p_LoadAll();
		return t_t;
	}
	public final c_VirtualFileStream p_ReadFile(String t_filename) {
		String s=t_filename.toLowerCase();
		c_VirtualFileStream t_f=null;
		// Lookup is by lowercased name, and unknown names return null, so callers must check.
		// Reading resets the pointer and re-splits the data on each call.
		if(m_index.p_Contains(s)==false) {
			t_f=null;
		}else {
			t_f=m_index.p_ValueForKey(s);
			t_f.m_ptr=0;
			t_f.m_arr=bb_std_lang.split(t_f.m_data,t_f.m_delimiter);
		}
		return t_f;
	}
	public final c_VirtualFileStream p_WriteFile(String t_filename) {
		c_VirtualFileStream t_f=new c_VirtualFileStream().m_VirtualFileStream_new();
		t_f.m_filename=t_filename.toLowerCase();
		t_f.m_ptr=0;
		t_f.m_delimiter=m_delimiter;
		// Inserting under an existing key replaces the earlier stream, so its old contents are
		// dropped at the next save.
		m_index.p_Insert2(t_f.m_filename.toLowerCase(),t_f);
		return t_f;
	}
	public final void p_SaveAll() {
		m_fileData=m__header;
		m_fileData=m_fileData+m_delimiter;
		m_fileData=m_fileData+p_IntToString(m_index.p_Count());
		if(m_index.p_Count()>0) {
			c_ValueEnumerator t_=m_index.p_Values().p_ObjectEnumerator();
			while(t_.p_HasNext()){
				c_VirtualFileStream t_f=t_.p_NextObject();
				m_fileData=m_fileData+m_delimiter;
				m_fileData=m_fileData+t_f.m_filename;
				m_fileData=m_fileData+m_delimiter;
				m_fileData=m_fileData+p_IntToString(t_f.m_numElements);
				// A file with zero elements writes only its name and count, which matches
				// p_LoadAll skipping the data when the count is 0.
				if(t_f.m_numElements>0) {
					m_fileData=m_fileData+m_delimiter;
					m_fileData=m_fileData+t_f.m_data;
				}
			}
		}
		bb_app.g_SaveState(m_fileData);
	}
}
