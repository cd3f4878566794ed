/*
 * Shows a list of strings in a RecyclerView, one inflated row per entry, with each row's text
 * taken from the list at that position. Taps on a row's background view go to an optional
 * ListClickListener, along with the holder's adapter position. With no listener set, taps do
 * nothing. The adapter keeps the caller's list object itself rather than a copy, so the row count
 * and texts come from whatever that list holds when RecyclerView asks.
 */
package utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.story.craftystudio.shortstory.R;

import java.util.ArrayList;

import utils.Interface.ListClickListener;

public class SimpleTextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<String> stringArrayList;
    Context context;

    ListClickListener listClickListener;

    public ListClickListener getListClickListener() {
        return listClickListener;
    }

    public void setListClickListener(ListClickListener listClickListener) {
        this.listClickListener = listClickListener;
    }

    public SimpleTextAdapter(ArrayList<String> stringArrayList, Context context) {
        this.stringArrayList = stringArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        View viewForThisHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_text_adapter_row_layout, parent, false);
        return new TextViewHolder(viewForThisHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates a TextViewHolder.
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        String header = stringArrayList.get(position);
        textViewHolder.mainTextView.setText(header);

    }

    @Override
    public int getItemCount() {
        return stringArrayList.size();
    }

    public class TextViewHolder extends RecyclerView.ViewHolder {
        TextView mainTextView;
        View backgroundView;

        public TextViewHolder(final View itemView) {
            super(itemView);

            mainTextView = itemView.findViewById(R.id.simple_text_adapter_main_textview);

            backgroundView = itemView.findViewById(R.id.simple_text_adapter_background);

            // The listener field is read when the tap happens, not when the holder is built, so a
            // listener set after rows exist still gets clicks.
            backgroundView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the row's current place in the data, which can
                    // differ from the position it was bound at. It can be RecyclerView.NO_POSITION
                    // while updates are pending, and it is passed on as is.
                    if (listClickListener != null)
                        listClickListener.onItemClick(view, TextViewHolder.this.getAdapterPosition());
                }
            });

        }
    }
}
