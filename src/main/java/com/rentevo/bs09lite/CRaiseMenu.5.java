package com.rentevo.bs09lite;
import com.rentevo.bs09lite.gvl.GVGraphics;

public class CRaiseMenu extends CBBRunnable
{
	CBBGRaiseMode	 m_pRaiseMode;
	int m_nDetailType;
	int m_nType;
	byte m_eGameMode;
	

	CBBKeyMap	 m_pRaiseItemIconKeyMap;
	CBBKeyMap	 m_pRaiseItemKeyMap;
	CBBScrollKeyMap	 m_pRaiseItemDetailKeyMap;
	CBBGPlayerMgr	 m_pPlayerMgr;
	int	 m_nDepth;
	String[]	 m_ppBuf;
	BBGtoolData[][]	 m_aresItemIconEquip;
	
	
	CBBGCommonMenu	 m_pCommonMenu;





	void KEY_HANDLER_MSTATE_RAISE_TRAINNING_RUN()
	{
		if( CUIMgr.GetInstPtr().CurrentPopupUI() != null )
		{
			int nButtonID = CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey );
			switch( nButtonID )
			{
				case 0:
				case 1:
					CBBState.ReserveState( (byte)46 );
					break;
				default:
					break;
			}
		}
		else
		{
			if( CBBState.m_eKey == 23 )
			{
				CBBState.m_nCount = 0x50;
			}
		}
	}
	
	void KEY_HANDLER_MSTATE_RAISE_ITEM()
	{
		switch( CBBState.m_eKey )
		{
		case 4:
			CBBState.ReserveState( (byte)46 );
			break;
		case 23:
			switch( m_pRaiseItemKeyMap.GetPos() )
			{
			case 0:
				m_pRaiseItemIconKeyMap.MountKey( 3, 1, 1, 816 );
				CBBState.ReserveState( (byte)52 );
				break;
			case 1:
				m_pRaiseItemIconKeyMap.MountKey( 2, 1, 1, 816 );
				CBBState.ReserveState( (byte)53 );
				break;
			case 2:
				m_pRaiseItemIconKeyMap.MountKey( 2, 1, 1, 816 );
				CBBState.ReserveState( (byte)54 );
				break;
			}
			break;
		default:
			m_pRaiseItemKeyMap.KeyPressed( CBBState.m_eKey );
			break;
		}
	}
	
	void KEY_HANDLER_MSTATE_RAISE_ITEM_EQUIP()
	{
		if( m_nDepth == 0 )
		{
			switch( CBBState.m_eKey )
			{
			case 4:
				{
					// Going back to state 51 resets the detail list so the next entry starts at
					// the top.
					CBBState.ReserveState( (byte)51 );
					m_pRaiseItemDetailKeyMap.ResetView();
					m_pRaiseItemDetailKeyMap.Reset();
				}
				break;
			case 23:
				{
					m_nDepth = 1;

					m_pRaiseItemDetailKeyMap.MountKey( BBData.SZ_RAISE_ITEM_NUM[m_pRaiseItemKeyMap.GetPos()][m_pRaiseItemIconKeyMap.GetPos()], 1, 1, 0 );
					m_pRaiseItemDetailKeyMap.MountView( 3, 1 );
					m_pRaiseItemDetailKeyMap.ResetView();
					m_pRaiseItemDetailKeyMap.Reset();

					CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_RAISE_RES().nUIid );
					CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
					pUIObj.SelectFrame( 44 );
					// The draw object is picked by cursor minus view offset, so it indexes the 3
					// visible rows mounted above and not the whole list.
					pUIObj.GetDrawObj(m_pRaiseItemDetailKeyMap.GetPos()-m_pRaiseItemDetailKeyMap.GetViewPos() ).SetState((byte)0x20 );
				}
				break;
			default:
				{
					// The detail list is remounted on every key at depth 0, with its length taken
					// from SZ_RAISE_ITEM_NUM[category][icon]. Its cursor and view therefore
					// restart whenever the icon moves.
					m_pRaiseItemIconKeyMap.KeyPressed( CBBState.m_eKey );
					m_pRaiseItemDetailKeyMap.MountKey( BBData.SZ_RAISE_ITEM_NUM[m_pRaiseItemKeyMap.GetPos()][m_pRaiseItemIconKeyMap.GetPos()], 1, 1, 0 );
					m_pRaiseItemDetailKeyMap.MountView( 3, 1 );
					m_pRaiseItemDetailKeyMap.ResetView();
					m_pRaiseItemDetailKeyMap.Reset();
					if( m_pRaiseItemIconKeyMap.IsChangeNow() )
					{
						// Only category 0 reloads icon graphics. The previous set is released
						// before both sides of the newly selected slot are loaded.
						if( m_pRaiseItemKeyMap.GetPos() == 0 )
						{
							ReleaseResourceItemIcons();
							for( int nSide = 0; nSide < 2; ++nSide )
							{
								// Mode 4 loads the batter equipment art and any other mode loads
								// the pitcher art.
								if( m_eGameMode == 4 )
								{
									switch( m_pRaiseItemIconKeyMap.GetPos() )
									{
									case 0:
										m_aresItemIconEquip[0][nSide] = CBBGResHelper.LoadGbxPzxPal( "helmat.pzx", "helmat.mpl", nSide );
										break;
									case 1:
										m_aresItemIconEquip[1][nSide] = CBBGResHelper.LoadGbxPzxPal( "bat.pzx", "bat.mpl", nSide );
										break;
									case 2:
										m_aresItemIconEquip[2][nSide] = CBBGResHelper.LoadGbxPzxPal( "shoes_bat.pzx", "shoes_bat.mpl", nSide );
										break;
									}
								}
								else
								{
									switch( m_pRaiseItemIconKeyMap.GetPos() )
									{
									case 0:
										m_aresItemIconEquip[0][nSide] = CBBGResHelper.LoadGbxPzxPal( "cap.pzx", "cap.mpl", nSide );
										break;
									case 1:
										m_aresItemIconEquip[1][nSide] = CBBGResHelper.LoadGbxPzxPal( "glove.pzx", "glove.mpl", nSide );
										break;
									case 2:
										m_aresItemIconEquip[2][nSide] = CBBGResHelper.LoadGbxPzxPal( "shoes_pit.pzx", "shoes_pit.mpl", nSide );
										break;
									}
								}
							}
							m_pRaiseItemIconKeyMap.SetChangeNow( false );
						}
					}
				}
				break;
			}
		}
		else if( m_nDepth == 1 )
		{
			if( CUIMgr.GetInstPtr().CurrentPopupUI() == null )
			{
				switch( CBBState.m_eKey )
				{
				case 4:
					{
						m_nDepth = 0;
						CUIMgr.GetInstPtr().SelectUI( (byte)CBBGMenuResMgr.GET_RAISE_RES().nUIid );
						CUIObj pUIObj = CUIMgr.GetInstPtr().CurrentUI();
						pUIObj.SelectFrame( 44 );
						pUIObj.GetDrawObj(m_pRaiseItemDetailKeyMap.GetPos()-m_pRaiseItemDetailKeyMap.GetViewPos() ).SetState( (byte)0 );
						// In state 52, leaving the detail list reloads the player art with -1 for
						// all three slots.
						if( CBBState.m_nState == 52 )
						{
							LoadPlayerItemResorce( -1, -1, -1 );
						}
						
					}
					break;
				case 23:
					{
						int nItemIdx;
						switch( m_pRaiseItemKeyMap.GetPos() )
						{
						case 0:
							if( m_eGameMode == 4 )
								nItemIdx = m_pPlayerMgr.GetRaiseBatterData().GetItemIdx( (byte)m_pRaiseItemIconKeyMap.GetPos() );
							else
								nItemIdx = m_pPlayerMgr.GetRaisePitcherData().GetItemIdx((byte)m_pRaiseItemIconKeyMap.GetPos() );

							// An index equal to the cursor gets a message popup and no purchase. A
							// stored index above the cursor still opens an ID 0 confirmation, with
							// different text.
							if( nItemIdx == m_pRaiseItemDetailKeyMap.GetPos() )
							{
								// Centres a 110x100 popup. For example, a 320-wide screen gives
								// (320-110)>>1 = 105.
								CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 132 ) );
								return;
							}
							else if( nItemIdx > m_pRaiseItemDetailKeyMap.GetPos() )
							{
								CUIMgr.GetInstPtr().CreatePopupUI( 2, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 133 ) );
								CUIMgr.GetInstPtr().CurrentPopupUI().SetID( 0 );
								return;
							}
							break;
						case 1:
							nItemIdx = m_pRaiseMode.GetSubItem( m_pRaiseItemIconKeyMap.GetPos(), m_pRaiseItemDetailKeyMap.GetPos() );
							// A sub item already held (value above 0) gets a message popup and no
							// confirmation.
							if( nItemIdx > 0 )
							{
								CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 0x84 ) );
								return;
							}
							break;
						case 2:
							if( m_pRaiseItemIconKeyMap.GetPos() == 2 )
							{
								m_ppBuf[0] = new String( CBBGStatic.GET_BBS_MENU_STR( 0x7f ) );
								CUIMgr.GetInstPtr().CreatePopupUI( 2, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, m_ppBuf[0].getBytes() );
								CUIMgr.GetInstPtr().CurrentPopupUI().SetID( 0 );
								return;
							}
							break;
						default:
							break;
						}

						CUIMgr.GetInstPtr().CreatePopupUI( 2, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 0x7f ) );
						CUIMgr.GetInstPtr().CurrentPopupUI().SetID( 0 );
					}
					break;
				default:
					m_pRaiseItemDetailKeyMap.KeyPressed( CBBState.m_eKey );
					
				}
			}
			else
			{
				// The popup ID is read before KeyProcess handles the key. Only ID 0 with button 0
				// carries out a purchase; the failure popups get ID 1 or 2 so closing them does
				// nothing.
				int nID = CUIMgr.GetInstPtr().CurrentPopupUI().GetID();
				int nButtonID = CUIMgr.GetInstPtr().KeyProcess( CBBState.m_eKey );
				switch( nID )
				{
				case 0:
					if( nButtonID == 0 )
					{
						// Only category 0 assigns pCondition. The popularity check below tests
						// GetPos()==0 first, so the null is never indexed.
						int[] pCondition = (int[])null;
						int[] pPrice;
						int nHavingMoney;
						switch( m_pRaiseItemKeyMap.GetPos() )
						{
						case 0:
							pPrice 	= BBData.RAISE_ITEM_PRICE_EQUIP[m_nDetailType][m_pRaiseItemIconKeyMap.GetPos()];
							pCondition	= BBData.RAISE_ITEM_CONDITION_EQUIP[m_nType][m_pRaiseItemIconKeyMap.GetPos()];
							nHavingMoney	= m_pRaiseMode.GetGold();
							break;
						case 1:
							pPrice 	= BBData.RAISE_ITEM_PRICE_SUB[m_pRaiseItemIconKeyMap.GetPos()];
							nHavingMoney	= m_pRaiseMode.GetGold();
							if( m_pRaiseItemIconKeyMap.GetPos() == 1 )
							{
								// In category 1, icon 1, mode 4 may only buy details 0 to 2 and
								// mode 3 only details 3 and up.
								if( m_eGameMode == 4 && m_pRaiseItemDetailKeyMap.GetPos() >= 3 )
								{
									CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 0x89 ) );
									return;
								}
								else if( m_eGameMode == 3 && m_pRaiseItemDetailKeyMap.GetPos() < 3 )
								{
									CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 0x88 ) );
									return;
								}
							}
							break;
						default:
							pPrice 	= BBData.RAISE_ITEM_PRICE_CHARGE[m_pRaiseItemIconKeyMap.GetPos()];
							nHavingMoney	= CBBGStatic.GetOption().GetGPoint();
							// In category 2, icon 1 is refused in mode 4 and icon 0 in mode 3.
							if( m_eGameMode == 4 && m_pRaiseItemIconKeyMap.GetPos() == 1 )
							{
								CUIMgr.GetInstPtr().CreatePopupUI( 1,	(GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 0x89 ) );
								return;
							}
							else if( m_eGameMode == 3 && m_pRaiseItemIconKeyMap.GetPos() == 0 )
							{
								CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 0x88 ) );
								return;
							}

							boolean bCannotBuy = false;
							if( m_pRaiseItemIconKeyMap.GetPos() != 2 )
							{
								// Each charge item's count stops at 9. The increment below is only
								// reached while the count is at most 8.
								if( m_pRaiseMode.GetChargeItem(m_pRaiseItemDetailKeyMap.GetPos()) >= 9 )
								{
									bCannotBuy = true;
								}
							}
							else
							{
								// Caps GPoint at 99999. A purchase whose RAISE_ITEM_ABIL_CHARGE[2]
								// amount would push the total past the cap is refused.
								if( CBBGStatic.GetOption().GetGPoint()+BBData.RAISE_ITEM_ABIL_CHARGE[2][m_pRaiseItemDetailKeyMap.GetPos()] > 99999 )
									bCannotBuy = true;
							}

							if( bCannotBuy )
							{
								CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, "YOU CAN NOT PURCHASE ITEM ANYMORE".getBytes() );
								return;
							}
							break;
						}

						// The price check is skipped for category 2, icon 2. That purchase deducts
						// nothing here and hands off to state 95 further down.
						if( pPrice[m_pRaiseItemDetailKeyMap.GetPos()] > nHavingMoney
								&& ( m_pRaiseItemKeyMap.GetPos() != 2 || m_pRaiseItemIconKeyMap.GetPos() != 2 ) )
						{
							if( m_pRaiseItemKeyMap.GetPos() == 2 )
							{
								CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 130 ) );
							}
							else
							{
								CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 128 ) );
							}
							CUIMgr.GetInstPtr().CurrentPopupUI().SetID( 1 );
							return;
						}
						if( m_pRaiseItemKeyMap.GetPos() == 0 && pCondition[m_pRaiseItemDetailKeyMap.GetPos()] > m_pRaiseMode.GetPopularity() )
						{
							CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 129 ) );
							CUIMgr.GetInstPtr().CurrentPopupUI().SetID( 2 );
							return;
						}

						// Category 2 spends GPoint from the option data, categories 0 and 1 spend
						// raise-mode gold, and category 2 icon 2 spends neither.
						if( m_pRaiseItemKeyMap.GetPos() == 2 && m_pRaiseItemIconKeyMap.GetPos() != 2 )
						{
							CBBGStatic.GetOption().SetGPoint( CBBGStatic.GetOption().GetGPoint()-pPrice[m_pRaiseItemDetailKeyMap.GetPos()] );
						}
						else if( m_pRaiseItemKeyMap.GetPos() != 2 || m_pRaiseItemIconKeyMap.GetPos() != 2 )
						{
							m_pRaiseMode.SetGold( m_pRaiseMode.GetGold()-pPrice[m_pRaiseItemDetailKeyMap.GetPos()] );
						}
						switch( m_pRaiseItemKeyMap.GetPos() )
						{
						case 0:
							if( m_eGameMode == 4 )
							{
								switch( m_pRaiseItemIconKeyMap.GetPos() )
								{
								case 0:
									m_pPlayerMgr.GetRaiseBatterData().SetHelmetIdx( m_pRaiseItemDetailKeyMap.GetPos() );
									break;
								case 1:
									m_pPlayerMgr.GetRaiseBatterData().SetBatIdx( m_pRaiseItemDetailKeyMap.GetPos() );
									break;
								case 2:
									m_pPlayerMgr.GetRaiseBatterData().SetShoesIdx( m_pRaiseItemDetailKeyMap.GetPos() );
									break;
								}
							}
							else
							{
								switch( m_pRaiseItemIconKeyMap.GetPos() )
								{
								case 0:
									m_pPlayerMgr.GetRaisePitcherData().SetCapIdx( m_pRaiseItemDetailKeyMap.GetPos() );
									break;
								case 1:
									m_pPlayerMgr.GetRaisePitcherData().SetGloveIdx( m_pRaiseItemDetailKeyMap.GetPos() );
									break;
								case 2:
									m_pPlayerMgr.GetRaisePitcherData().SetShoesIdx( m_pRaiseItemDetailKeyMap.GetPos() );
									break;
								}
							}
							// An equip change is saved through the player manager immediately, in
							// addition to the SaveData call below.
							m_pPlayerMgr.SavePlayerDataAll( m_eGameMode );
							break;
						case 1:
							m_pRaiseMode.SetSubItem( m_pRaiseItemIconKeyMap.GetPos(), m_pRaiseItemDetailKeyMap.GetPos(), 1 );
							break;
						case 2:
							if( m_pRaiseItemIconKeyMap.GetPos() == 2 )
							{
								CBBState.ReserveState( (byte)95 );
								return;
							}
							else
							{
								m_pRaiseMode.SteChargeItem(m_pRaiseItemDetailKeyMap.GetPos(), m_pRaiseMode.GetChargeItem(m_pRaiseItemDetailKeyMap.GetPos())+1);
								// The option data is saved here because GPoint was deducted from
								// it.
								CBBGStatic.GetOption().Save();
							}
							break;
						}

						if( m_pRaiseItemKeyMap.GetPos() == 2 && m_pRaiseItemIconKeyMap.GetPos() != 2 )
						{
							CUIMgr.GetInstPtr().CreatePopupUI( 1,(GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 0x87 ) );
						}
						else
						{
							CUIMgr.GetInstPtr().CreatePopupUI( 1, (GVGraphics.lcdWidth-110)>>1, (GVGraphics.lcdHeight-100)>>1, 110, 100, CBBGStatic.GET_BBS_MENU_STR( 0x86 ) );
						}
						
						// Raise-mode data is saved after every completed purchase. Category 2 icon
						// 2 never gets here because it returned after reserving state 95.
						m_pRaiseMode.SaveData( m_eGameMode );
					}
					break;
				default:
					break;
				}
			}
		}
		// This runs after any depth-1 key, including one just handled by a popup. In state 52 it
		// previews the highlighted item in its own slot and passes -1 for the other two.
		if( m_nDepth == 1 )
		{ 
			if( CBBState.m_nState == 52 )
			{
				switch( m_pRaiseItemIconKeyMap.GetPos() )
				{
				case 0:
					LoadPlayerItemResorce( m_pRaiseItemDetailKeyMap.GetPos(), -1, -1 );
					break;
				case 1:
					LoadPlayerItemResorce( -1, m_pRaiseItemDetailKeyMap.GetPos(), -1 );
					break;
				case 2:
					LoadPlayerItemResorce( -1, -1, m_pRaiseItemDetailKeyMap.GetPos() );
					break;
				}
			}
			// The stream count is reset on every key handled at depth 1.
			m_pCommonMenu.SetStreamCount( 0 );
		}
	}
}
