/*
 * Builds a checkbox for a dialog field and reads its state back. The six settings come from a
 * Bundle or from arguments, and toBundle writes them under the same keys, so the Bundle that
 * readFromView returns can be restored by the Bundle constructor. inflate must run first, because
 * it assigns the view id that getValue, readFromView and validate use to find the checkbox.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

public final   class CheckBoxParam extends BaseParam 
  { 
protected CheckBoxParam(Bundle p_Bundle) 
 { 
label=p_Bundle.getString("com.fortumo.android.key.LABEL"); 
param=p_Bundle.getString("com.fortumo.android.key.PARAM"); 
checked=p_Bundle.getBoolean("com.fortumo.android.key.CHECKED"); 
// toBundle writes this key with the same spelling, so the value survives a round trip. A missing
// key gives 0, which turns validation off.
expected=p_Bundle.getInt("com.fortumo.adnroid.key.EXPECTED", 0); 
errorLabel=p_Bundle.getString("com.fortumo.android.key.ERROR_LABEL"); 
remember=p_Bundle.getBoolean("com.fortumo.android.key.REMEMBER"); 
 } 

protected CheckBoxParam(String p_label, String p_param, boolean p_checked, int p_expected, String p_errorLabel, boolean p_remember) 
 { 
label=p_label; 
param=p_param; 
checked=p_checked; 
expected=p_expected; 
errorLabel=p_errorLabel; 
remember=p_remember; 
 } 

@Override
public   View inflate(Context p_context, DialogFactory p_dfsFactory) 
 { String value=Dialog2.getSavedValue(p_context, param); 

// A saved non-empty value overrides the configured state. Under Boolean.parseBoolean, any text
// other than true, in any letter case, leaves the box unchecked.
if(!TextUtils.isEmpty(value)) 
 { checked=Boolean.parseBoolean(value); 
 } 

final  CheckBox checkBox=p_dfsFactory.createCheckBox(); 
checkBox.setText(Html.fromHtml(label)); 
checkBox.setChecked(checked); 
checkBox.setId(checkBoxId=Dialog2.nextViewId()); 
return checkBox; 
 } 

@Override
public   String getParam() 
 { return param; 
 } 

@Override
public   String getValue(View p_view) 
 { return Boolean.toString(((CheckBox)p_view.findViewById(checkBoxId)).isChecked()); 
 } 

@Override
public   Bundle readFromView(View p_view) 
 { final  CheckBox cb=(CheckBox)p_view.findViewById(checkBoxId); 

// When no checkbox has the stored id, the last known state is kept and still written to the
// Bundle.
if(cb!=null) 
 { checked=cb.isChecked(); 
 } 

return toBundle(); 
 } 

@Override
public   Bundle toBundle() 
 { Bundle result=new Bundle(); 

  result.putString("com.fortumo.android.key.LABEL", label); 
  result.putString("com.fortumo.android.key.PARAM", param); 
  result.putBoolean("com.fortumo.android.key.CHECKED", checked); 
  result.putInt("com.fortumo.adnroid.key.EXPECTED", expected); 
  result.putString("com.fortumo.android.key.ERROR_LABEL", errorLabel); 
  result.putBoolean("com.fortumo.android.key.REMEMBER", remember); 

    return result; 
 } 

@Override
public    boolean validate(View view) 
 { boolean correct=true; 

final  CheckBox checkBox=(CheckBox)view.findViewById(checkBoxId); 
if(expected!=0 && checkBox!=null && !TextUtils.isEmpty(errorLabel)) 
 { int isChecked=checkBox.isChecked() && expected==1 ? 1 : 0; 
     int isUnchecked=!checkBox.isChecked() && expected==2 ? 1 : 0; 

       correct=isChecked!=0||isUnchecked!=0; 

    if(!correct) 
 { checkBox.setError(errorLabel); 
 } 
     
   else 
 { checkBox.setError(null); 
 } 
 } 

return correct; 
 } 

@Override
public    boolean isRemember() 
 { return remember; 
 } 

private   boolean checked; 
private   int expected; 
private   String errorLabel; 
private   boolean remember; 
private   int checkBoxId; 
private   String label; 
private   String param; 
 }
