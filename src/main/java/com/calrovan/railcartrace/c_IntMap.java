package com.calrovan.railcartrace;

/**
 * Int-keyed map whose Compare5 orders keys by the sign of lhs minus rhs, so 3 against 5 gives -2.
 */
class c_IntMap extends c_Map2
{
	public final c_IntMap m_IntMap_new(){
		super.m_Map_new();
		return this;
	}
	public final int p_Compare5( int t_lhs,int t_rhs ){
		return t_lhs-t_rhs;
	}
}
